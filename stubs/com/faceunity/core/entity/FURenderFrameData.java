package com.faceunity.core.entity;

/** Stand-in for FaceUnity's frame data (FaceUnity core SDK): the camera texture's transform. */
public class FURenderFrameData {
    private final float[] texMatrix;

    public FURenderFrameData(float[] texMatrix) {
        this.texMatrix = texMatrix;
    }

    public float[] getTexMatrix() {
        return texMatrix;
    }
}
