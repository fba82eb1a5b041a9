package cn.j.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImgUtil {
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
}
