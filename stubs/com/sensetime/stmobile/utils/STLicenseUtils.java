package com.sensetime.stmobile.utils;

import android.content.Context;

/**
 * Stand-in for SenseTime's licence check (SenseME SDK). No licence can be had here, so the check
 * always refuses.
 */
public class STLicenseUtils {
    public static boolean checkLicense(Context context) {
        return false;
    }
}
