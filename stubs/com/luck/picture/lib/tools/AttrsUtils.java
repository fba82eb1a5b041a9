package com.luck.picture.lib.tools;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the PictureSelector fork's theme attribute reader. */
public class AttrsUtils {
    /** The colour the context's theme gives the attribute; 0 when it gives none. */
    public static int getTypeValueColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }
}
