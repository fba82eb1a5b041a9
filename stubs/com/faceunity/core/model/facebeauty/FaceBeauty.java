package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;

/** Stand-in for FaceUnity's beauty effect (FaceUnity core SDK): the bundle it comes from. */
public class FaceBeauty {
    private final FUBundleData controlBundle;

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }
}
