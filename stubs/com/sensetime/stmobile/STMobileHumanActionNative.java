package com.sensetime.stmobile;

import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

/**
 * Stand-in for SenseTime's native human-action detector (SenseME SDK, libst_mobile). It has no
 * face model, so every detection on a created instance finds no face; an instance that was never
 * created (as behind the refused licence) detects nothing and returns null, as the SDK does.
 */
public class STMobileHumanActionNative {
    public static final long ST_MOBILE_FACE_DETECT = 1L;
    public static final long ST_MOBILE_MOUTH_AH = 4L;
    public static final long ST_MOBILE_BROW_JUMP = 32L;

    /** SDK result codes: 0 is ST_OK, -2 ST_E_INVALIDARG, -4 ST_E_HANDLE. */
    private static final int ST_OK = 0;
    private static final int ST_E_INVALIDARG = -2;
    private static final int ST_E_HANDLE = -4;

    private int createConfig = -1;

    public int createInstanceFromAssetFile(String modelName, int config, AssetManager assetManager) {
        if (modelName == null || assetManager == null) {
            return ST_E_INVALIDARG;
        }
        createConfig = config;
        return ST_OK;
    }

    public int addSubModelFromAssetFile(String modelName, AssetManager assetManager) {
        return createConfig < 0 ? ST_E_HANDLE : modelName == null ? ST_E_INVALIDARG : ST_OK;
    }

    public int setParam(int type, float value) {
        return createConfig < 0 ? ST_E_HANDLE : ST_OK;
    }

    /** Returns null for a missing instance or an image smaller than its size says. */
    public STHumanAction humanActionDetect(byte[] image, int pixelFormat, long detectConfig, int rotate,
                                           int width, int height) {
        if (createConfig < 0 || image == null || width <= 0 || height <= 0
                || image.length < (long) width * height) {
            return null;
        }
        return new STHumanAction();
    }

    public void destroyInstance() {
        createConfig = -1;
    }
}
