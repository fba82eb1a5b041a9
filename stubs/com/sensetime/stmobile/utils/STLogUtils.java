package com.sensetime.stmobile.utils;

import android.util.Log;

/** Stand-in for SenseTime's log helper (SenseME SDK): formats and logs at info level. */
public class STLogUtils {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
