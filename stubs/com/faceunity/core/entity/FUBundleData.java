package com.faceunity.core.entity;

/** Stand-in for FaceUnity's effect bundle (FaceUnity core SDK): the bundle's asset path. */
public class FUBundleData {
    private final String path;

    public FUBundleData(String path) {
        this.path = path;
    }
}
