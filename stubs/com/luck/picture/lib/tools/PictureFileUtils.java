package com.luck.picture.lib.tools;

import android.content.Context;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the PictureSelector fork's file tools: the rotation a photo's EXIF orientation asks
 * for, and the folder for its files.
 */
public class PictureFileUtils {
    /** The app's external cache folder, or its cache folder when there is no external one. */
    public static String getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
