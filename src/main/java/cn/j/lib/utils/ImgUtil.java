package cn.j.lib.utils;

import android.graphics.BitmapFactory;

public class ImgUtil {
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
