package com.sensetime.stmobile.utils;

import android.content.Context;

import java.io.File;

/** Stand-in for SenseTime's utilities. */
public class STUtils {
    /** Where a model or licence file of that name lives: the app's files folder. */
    public static String getModelPath(String modelName, Context context) {
        return new File(context.getFilesDir(), modelName).getAbsolutePath();
    }
}
