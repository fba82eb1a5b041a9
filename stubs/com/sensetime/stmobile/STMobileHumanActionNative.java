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

    /**
     * Bytes per pixel, doubled, of the SDK's pixel formats: 0 GRAY8, 1 YUV420P, 2 NV12, 3 NV21,
     * 4 BGRA8888, 5 BGR888, 6 RGBA8888, 7 RGB888.
     */
    private static final int[] DOUBLE_BYTES_PER_PIXEL = {2, 3, 3, 3, 8, 6, 8, 6};

    /**
     * Returns null for a missing instance, an unknown pixel format, a rotation other than 0-3
     * (clockwise quarter turns) or an image smaller than its size and format say.
     */
    public STHumanAction humanActionDetect(byte[] image, int pixelFormat, long detectConfig, int rotate,
                                           int width, int height) {
        if (createConfig < 0 || image == null || width <= 0 || height <= 0 || rotate < 0 || rotate > 3
                || pixelFormat < 0 || pixelFormat >= DOUBLE_BYTES_PER_PIXEL.length
                || image.length < (long) width * height * DOUBLE_BYTES_PER_PIXEL[pixelFormat] / 2) {
            return null;
        }
        return new STHumanAction();
    }

    public void destroyInstance() {
        createConfig = -1;
    }
}
