package com.faceunity.core.media.photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Stand-in for FaceUnity's photo helper (FaceUnity core SDK): on the GL thread, it reads the frame
 * just drawn, width x height pixels, into a bitmap (top row first) and hands it to the listener.
 */
public class PhotoRecordHelper {
    private final OnPhotoRecordingListener listener;

    public PhotoRecordHelper(OnPhotoRecordingListener listener) {
        this.listener = listener;
    }

    public void sendRecordingData(int texId, float[] texMatrix, float[] mvpMatrix, int width, int height) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap rows = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rows.copyPixelsFromBuffer(pixels);
        Matrix flip = new Matrix();
        flip.preScale(1, -1);
        listener.onRecordSuccess(Bitmap.createBitmap(rows, 0, 0, width, height, flip, false));
        rows.recycle();
    }
}
