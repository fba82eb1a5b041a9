/*
 * Holds a target size and grabs one frame as a Bitmap when asked. takePhoto arms a one-shot
 * capture, and the next swap reads the current GL framebuffer, flips it and hands the result to
 * the listener. Both methods lock this object, so arming and capture cannot interleave. The other
 * interface methods do nothing, and dispatchDraw always reports success.
 */
package cn.j.muses;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import cn.j.muses.layer.MultiLayer;

import java.nio.ByteBuffer;

public class TextureDrawProcessor implements IEGLProcessor {
    private OnTakePhotoListener mCaptureListener;
    private boolean isCaptureScreenOn;
    private int mWidth;
    private int mHeight;

    public TextureDrawProcessor(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public void makeCurrent() {

    }

    @Override
    public boolean dispatchDraw(MultiLayer multiLayer, int textureID) {
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public synchronized void swap() {
        // The flag and listener are cleared after the read, so one takePhoto yields at most one
        // bitmap.
        if (isCaptureScreenOn && mCaptureListener != null) {
            querySurfaceTextureBitmap();
            isCaptureScreenOn = false;
            mCaptureListener = null;
        }
    }

    /**
     * A second call before the next swap replaces the first listener, which is then never called.
     */
    public synchronized void takePhoto(OnTakePhotoListener listener) {
        isCaptureScreenOn = true;
        mCaptureListener = listener;
    }

    /**
     * 读取当前帧的图像
     */
    private void querySurfaceTextureBitmap() {
        // Four bytes per RGBA pixel: a 720 × 1280 frame needs 3,686,400 bytes, and the size must
        // match what glReadPixels writes.
        ByteBuffer buffer = ByteBuffer.allocate(mWidth * mHeight * 4);
        buffer.position(0);
        // Reads from whichever GL context is current on the calling thread, so swap must run on
        // that thread.
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap rows = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        rows.copyPixelsFromBuffer(buffer);
        // GL reads the bottom row first, so the rows are turned back over.
        Matrix flip = new Matrix();
        flip.preScale(1, -1);
        Bitmap result = Bitmap.createBitmap(rows, 0, 0, mWidth, mHeight, flip, false);
        // Only the flipped copy goes to the listener, so the unflipped bitmap's memory is released
        // here.
        rows.recycle();
        if (mCaptureListener != null) {
            mCaptureListener.onTakePhoto(result);
        }
    }


    public interface OnTakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }
}
