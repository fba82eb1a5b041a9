package com.luck.picture.lib.tools;

import android.os.Build;

/** Stand-in for the PictureSelector fork's SDK check. */
public class SdkVersionUtils {
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
