package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;

/** Stand-in for FaceUnity's camera settings (FaceUnity core SDK): the facing, front by default. */
public class FUCameraConfig {
    private CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;

    public CameraFacingEnum getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(CameraFacingEnum cameraFacing) {
        this.cameraFacing = cameraFacing;
    }
}
