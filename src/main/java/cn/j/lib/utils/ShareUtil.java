package cn.j.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Images for sharing: saved downloads, thumbnails and size-capped JPEG bytes.
 */
public class ShareUtil {
    /**
     * Saves a downloaded image under a name taken from its url; returns its path, or "" when there
     * is nothing to save.
     */
    public static String saveShareBitmap(Context context, Bitmap bitmap, String url) {
        File file = new File(context.getCacheDir(), "share_" + Integer.toHexString(url.hashCode()) + ".jpg");
        return ImgUtil.saveBitmap(bitmap, file.getPath(), 100) ? file.getPath() : "";
    }

    /**
     * The image file scaled to height x width: cropped to fill it when crop is set, else fitted
     * inside it. Null when the file can't be decoded.
     */
    public static Bitmap extractThumbNail(String path, int height, int width, boolean crop) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, height, width);
        options.inJustDecodeBounds = false;
        return scale(BitmapFactory.decodeFile(path, options), height, width, crop);
    }

    public static Bitmap extractThumbNail(Context context, int resId, int height, int width, boolean crop) {
        return scale(BitmapFactory.decodeResource(context.getResources(), resId), height, width, crop);
    }

    public static byte[] bmpTo65536ByteArray(Bitmap bitmap, boolean needRecycle) {
        return bmpToByteArray(bitmap, needRecycle, 65536);
    }

    public static byte[] bmpTo32767ByteArray(Bitmap bitmap, boolean needRecycle) {
        return bmpToByteArray(bitmap, needRecycle, 32767);
    }

    private static int sampleSize(BitmapFactory.Options options, int height, int width) {
        int sample = 1;
        while (options.outHeight / (sample * 2) >= height && options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap scale(Bitmap bitmap, int height, int width, boolean crop) {
        if (bitmap == null) {
            return null;
        }
        float sx = (float) width / bitmap.getWidth();
        float sy = (float) height / bitmap.getHeight();
        float s = crop ? Math.max(sx, sy) : Math.min(sx, sy);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                Math.max(1, Math.round(bitmap.getHeight() * s)), true);
        if (!crop) {
            return scaled;
        }
        int w = Math.min(width, scaled.getWidth());
        int h = Math.min(height, scaled.getHeight());
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - w) / 2, (scaled.getHeight() - h) / 2, w, h);
    }

    /**
     * JPEG bytes of at most maxBytes: the quality is lowered first, then the size halved.
     */
    private static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap bmp = bitmap;
        int quality = 90;
        while (true) {
            out.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes) {
                break;
            }
            if (quality > 10) {
                quality -= 20;
            } else {
                bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, bmp.getWidth() / 2), Math.max(1, bmp.getHeight() / 2), true);
            }
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
