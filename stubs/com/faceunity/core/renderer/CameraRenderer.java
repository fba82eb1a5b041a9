package com.faceunity.core.renderer;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.faceunity.core.camera.FUCamera;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.listener.OnGlRendererListener;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for FaceUnity's camera renderer (FaceUnity core SDK). It is the GLSurfaceView's
 * renderer: when the surface is created it opens the device camera of the configured facing
 * (android.hardware.Camera) into a texture, and it calls the listener as the SDK does:
 * onSurfaceCreated, onSurfaceChanged, then for each camera frame onRenderBefore with the frame's
 * NV21 bytes, onRenderAfter with the output texture (portrait: the preview size turned upright)
 * and the texture transform, onDrawFrameAfter; onSurfaceDestroy on pause. It applies no effect
 * and draws no preview of its own.
 */
@SuppressWarnings("deprecation")
public class CameraRenderer implements GLSurfaceView.Renderer, Camera.PreviewCallback {
    private final GLSurfaceView surfaceView;
    private final OnGlRendererListener listener;
    private final float[] texMatrix = new float[16];
    private CameraFacingEnum facing;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int texId;
    private int width;
    private int height;
    private volatile byte[] frame;

    private final FUCamera fuCamera = new FUCamera() {
        @Override
        public int getCameraWidth() {
            return width;
        }

        @Override
        public int getCameraHeight() {
            return height;
        }

        @Override
        public CameraFacingEnum getCameraFacing() {
            return facing;
        }
    };

    public CameraRenderer(GLSurfaceView surfaceView, FUCameraConfig config, OnGlRendererListener listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
        facing = config.getCameraFacing();
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public FUCamera getFUCamera() {
        return fuCamera;
    }

    public void onResume() {
        surfaceView.onResume();
    }

    public void onPause() {
        closeCamera();
        surfaceView.queueEvent(listener::onSurfaceDestroy);
        surfaceView.onPause();
    }

    public void onDestroy() {
        closeCamera();
    }

    public void switchCamera() {
        facing = facing == CameraFacingEnum.CAMERA_FRONT ? CameraFacingEnum.CAMERA_BACK : CameraFacingEnum.CAMERA_FRONT;
        if (camera != null) {
            closeCamera();
            openCamera();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        surfaceTexture = new SurfaceTexture(texId);
        surfaceTexture.setOnFrameAvailableListener(texture -> surfaceView.requestRender());
        openCamera();
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        listener.onRenderBefore(new FURenderInputData(frame));
        listener.onRenderAfter(new FURenderOutputData(texId, height, width), new FURenderFrameData(texMatrix));
        listener.onDrawFrameAfter();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        frame = data;
        surfaceView.requestRender();
    }

    private void openCamera() {
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == (facing == CameraFacingEnum.CAMERA_FRONT)) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        Camera.Size size = camera.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
