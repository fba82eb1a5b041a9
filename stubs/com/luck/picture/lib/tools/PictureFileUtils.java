package com.luck.picture.lib.tools;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Stand-in for the PictureSelector fork's file tools (only the member called here): the rotation
 * a photo's EXIF orientation asks for.
 */
public class PictureFileUtils {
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
