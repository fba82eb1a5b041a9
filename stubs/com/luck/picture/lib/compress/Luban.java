package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the PictureSelector fork's Luban compressor. Each item's picture (its cut file once
 * cut) is scaled down by a power of two until its long side is at most 1280, turned upright by
 * its EXIF rotation and written to the disk cache as JPEG at quality 60 (PNG when focusAlpha is
 * on and the picture has alpha); files of at most ignoreBy KB are kept as they are. The items get
 * their compressPath; the work runs off the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private List<LocalMedia> medias;
        private int ignoreBy = 100;
        private boolean focusAlpha;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder loadMediaData(List<LocalMedia> medias) {
            this.medias = medias;
            return this;
        }

        /** Size in KB at or below which a file is not compressed. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            listener.onStart();
            new Thread(() -> {
                try {
                    for (LocalMedia media : medias) {
                        media.setCompressPath(compress(media.isCut() ? media.getCutPath() : media.getPath()));
                        media.setCompressed(true);
                    }
                    main.post(() -> listener.onSuccess(medias));
                } catch (Exception e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }

        private String compress(String path) throws IOException {
            if (new File(path).length() <= ignoreBy * 1024L) {
                return path;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("can't decode " + path);
            }
            int degree = PictureFileUtils.readPictureDegree(path);
            if (degree != 0) {
                Matrix rotation = new Matrix();
                rotation.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
            }
            boolean png = focusAlpha && bitmap.hasAlpha();
            File out = File.createTempFile("luban", png ? ".png" : ".jpg", new File(PictureFileUtils.getDiskCacheDir(context)));
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
            }
            return out.getPath();
        }
    }
}
