package com.faceunity.core.camera;

import com.faceunity.core.enumeration.CameraFacingEnum;

/**
 * Stand-in for FaceUnity's camera (FaceUnity core SDK): the size and facing of the camera that
 * its renderer has open.
 */
public abstract class FUCamera {
    public abstract int getCameraWidth();

    public abstract int getCameraHeight();

    public abstract CameraFacingEnum getCameraFacing();
}
