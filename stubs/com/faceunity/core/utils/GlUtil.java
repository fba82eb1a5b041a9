package com.faceunity.core.utils;

import android.opengl.Matrix;

/** Stand-in for FaceUnity's GL helper (FaceUnity core SDK). */
public class GlUtil {
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }
}
