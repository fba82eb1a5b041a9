package cn.j.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.ImageView;

import cn.j.lib.model.Notice;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * Draws the notice as a banner (sender in bold, the text below, a green dot when the accept icon
     * shows) into a bitmap of the view's width and shows it.
     */
    public static void drawBannerImage(Notice notice, ImageView imageView) {
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : 720;
        int height = width / 4;
        Bitmap banner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(banner);
        canvas.drawColor(Color.rgb(0x1B, 0x2A, 0x4A));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 4f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(String.valueOf(notice.getSenderName()), height / 5f, height * 0.4f, paint);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(height / 5f);
        canvas.drawText(String.valueOf(notice.getContent()), height / 5f, height * 0.75f, paint);
        if (notice.getAcceptIconShow() == 1) {
            paint.setColor(Color.rgb(0x2E, 0xCC, 0x71));
            canvas.drawCircle(width - height / 2f, height / 2f, height / 5f, paint);
        }
        imageView.setImageBitmap(banner);
    }

    /** Long side of a picture decoded at the default size. */
    private static final int DEFAULT_MAX_SIDE = 1280;

    /**
     * Decodes the picture at the largest power-of-two reduction whose long side is still at least
     * the default size; the EXIF rotation is not applied. Null when it can't be decoded.
     */
    public static Bitmap getScaledBmpByDefault(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= DEFAULT_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The size of the image file, read from its header without decoding it.
     */
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }

    /** Longest side a picture decoded by getScaledBmpByMax may keep. */
    private static final int MAX_SIDE = 1920;

    /**
     * Decodes the picture at the smallest power-of-two reduction whose long side is at most
     * MAX_SIDE; throws when the file can't be decoded.
     */
    public static Bitmap getScaledBmpByMax(String path) throws IOException {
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
        return bitmap;
    }

    /** Writes the bitmap as JPEG at quality 90; false when nothing was written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, 90);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A new bitmap of the face with room around it: the face rect grown by half its size on every
     * side, kept inside the picture.
     */
    public static Bitmap perfectFaceRect(Bitmap bitmap, Rect face) {
        Rect area = new Rect(face);
        area.inset(-face.width() / 2, -face.height() / 2);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            area.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Bitmap crop = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        new Canvas(crop).drawBitmap(bitmap, -area.left, -area.top, null);
        return crop;
    }

    /** The top-left width x height pixels as NV21: the luma plane, then V and U for each 2x2 block. */
    public static byte[] bitmapToNv21(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        int uv = width * height;
        for (int y = 0, i = 0; y < height; y++) {
            for (int x = 0; x < width; x++, i++) {
                int r = argb[i] >> 16 & 0xff, g = argb[i] >> 8 & 0xff, b = argb[i] & 0xff;
                nv21[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    nv21[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }
}
