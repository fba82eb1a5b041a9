package com.faceunity.core.entity;

/** Stand-in for FaceUnity's frame input (FaceUnity core SDK): the camera frame's NV21 bytes. */
public class FURenderInputData {
    private final FUImageBuffer imageBuffer;

    public FURenderInputData(byte[] nv21) {
        imageBuffer = new FUImageBuffer(nv21);
    }

    public FUImageBuffer getImageBuffer() {
        return imageBuffer;
    }

    public static class FUImageBuffer {
        private final byte[] buffer;

        FUImageBuffer(byte[] buffer) {
            this.buffer = buffer;
        }

        /** Null before the camera has delivered a frame. */
        public byte[] getBuffer() {
            return buffer;
        }
    }
}
