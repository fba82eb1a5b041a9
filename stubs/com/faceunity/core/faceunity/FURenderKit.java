package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;

/**
 * Stand-in for FaceUnity's render kit (FaceUnity core SDK): it holds the beauty effect set for
 * rendering until released. The stand-in renderer applies no effect.
 */
public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public void release() {
        faceBeauty = null;
    }
}
