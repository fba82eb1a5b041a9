package com.faceunity.core.enumeration;

/** Stand-in for FaceUnity's camera facing (FaceUnity core SDK). */
public enum CameraFacingEnum {
    CAMERA_FRONT,
    CAMERA_BACK
}
