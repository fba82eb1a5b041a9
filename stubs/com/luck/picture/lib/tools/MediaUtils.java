package com.luck.picture.lib.tools;

import com.luck.picture.lib.entity.LocalMedia;

/** Stand-in for the PictureSelector fork's media helper. */
public class MediaUtils {
    /** A long picture: more than three times as high as wide. */
    public static boolean isLongImg(LocalMedia media) {
        return media.getHeight() > media.getWidth() * 3;
    }
}
