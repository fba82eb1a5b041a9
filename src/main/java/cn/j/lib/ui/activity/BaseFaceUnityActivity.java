/*
 * Base activity that drives a FaceUnity CameraRenderer on a GLSurfaceView and turns one rendered
 * frame into a saved JPEG on request. Subclasses call initRenderer once their view exists. After
 * that, the lifecycle overrides forward resume, pause and destroy to the renderer. The renderer
 * listener passes each frame's camera bytes to onDrawFrame before rendering. After rendering it
 * checks the volatile isTakePhoto flag that takePic sets; if the flag is set, it clears it and
 * sends the output texture to PhotoRecordHelper. The helper's bitmap callback saves the file on a
 * worker thread and reports back on the UI thread through onTakePhotoFinish.
 */
package cn.j.lib.ui.activity;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

import cn.j.faceunity.FaceBeautySource;
import cn.j.lib.utils.ImgUtil;

import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.listener.OnGlRendererListener;
import com.faceunity.core.media.photo.OnPhotoRecordingListener;
import com.faceunity.core.media.photo.PhotoRecordHelper;
import com.faceunity.core.renderer.CameraRenderer;
import com.faceunity.core.utils.GlUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 描述: FaceUnity基础抽象类
 */
public abstract class BaseFaceUnityActivity extends BaseMediaActivity {

    /**
     * 相机渲染器
     */
    protected CameraRenderer mCameraRenderer;

    /**
     * 渲染视图
     */
    protected GLSurfaceView mSurfaceView;


    /**
     * 拍照录制帮助类
     */
    private PhotoRecordHelper mPhotoRecordHelper;


    @Override
    protected void onResume() {
        super.onResume();
        // The renderer exists only after initRenderer has run, so each lifecycle hook skips it
        // until then.
        if (mCameraRenderer != null) {
            mCameraRenderer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCameraRenderer != null) {
            mCameraRenderer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The renderer is torn down before the superclass, whose onDestroy clears Glide's memory
        // cache.
        if (mCameraRenderer != null) {
            mCameraRenderer.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * 初始化渲染器
     *
     * @param surfaceView
     */
    protected void initRenderer(GLSurfaceView surfaceView) {
        // recordingData sends a photo only when this helper is non-null, so it is built before the
        // renderer starts producing frames.
        mPhotoRecordHelper = new PhotoRecordHelper(mOnPhotoRecordingListener);
        mCameraRenderer = new CameraRenderer(surfaceView, getCameraConfig(), mOnGlRendererListener);
        // Installs the default beauty settings on the shared FURenderKit singleton used by the
        // renderer.
        FURenderKit.getInstance().setFaceBeauty(FaceBeautySource.getDefaultFaceBeauty());
    }

    /**
     * 切换摄像头
     */
    protected void switchCamera() {
        // Valid only after initRenderer; before it the renderer field is null.
        mCameraRenderer.switchCamera();
    }

    /**
     * 相机配置
     *
     * @return
     */
    protected FUCameraConfig getCameraConfig() {
        // Defaults to the back camera, and subclasses override this to change it. It is read once,
        // when initRenderer builds the renderer.
        FUCameraConfig config = new FUCameraConfig();
        config.setCameraFacing(CameraFacingEnum.CAMERA_BACK);
        return config;
    }


    /**
     * Set by takePic on the caller's thread, then read and cleared in the render callback;
     * volatile makes the change visible across those threads. It is cleared before the frame is
     * sent, so one request yields one photo.
     */
    private volatile Boolean isTakePhoto = false;
    /**
     * 渲染监听回调
     */
    private final OnGlRendererListener mOnGlRendererListener = new OnGlRendererListener() {
        @Override
        public void onSurfaceCreated() {
            BaseFaceUnityActivity.this.onSurfaceCreated();
        }

        @Override
        public void onRenderBefore(FURenderInputData inputData) {
            // Frames without an image buffer are skipped, so onDrawFrame only receives non-null
            // bytes.
            if (inputData != null && inputData.getImageBuffer() != null && inputData.getImageBuffer().getBuffer() != null) {
                BaseFaceUnityActivity.this.onDrawFrame(inputData.getImageBuffer().getBuffer());
            }
        }

        @Override
        public void onRenderAfter(@NonNull FURenderOutputData fuRenderOutputData, @NotNull FURenderFrameData fuRenderFrameData) {
            recordingData(fuRenderOutputData, fuRenderFrameData.getTexMatrix());
        }

        @Override
        public void onDrawFrameAfter() {
        }

        @Override
        public void onSurfaceDestroy() {
            // Releases the shared render kit when the GL surface is destroyed.
            FURenderKit.getInstance().release();
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
        }

        /**
         * 拍照录制
         * @param outputData
         * @param texMatrix
         */
        private void recordingData(FURenderOutputData outputData, float[] texMatrix) {
            // A frame counts only when it has a texture with a positive id. For a frame with id 0,
            // the pending photo request stays set and is served by a later frame.
            if (outputData != null && outputData.getTexture() != null && outputData.getTexture().getTexId() > 0) {
                if (isTakePhoto && mPhotoRecordHelper != null) {
                    isTakePhoto = false;
                    // The frame's texture matrix and the identity matrix are both passed, and the
                    // texture's own width and height set the photo size.
                    mPhotoRecordHelper.sendRecordingData(outputData.getTexture().getTexId(), texMatrix, GlUtil.IDENTITY_MATRIX, outputData.getTexture().getWidth(), outputData.getTexture().getHeight());
                }
            }
        }
    };


    /**
     * 拍照监听回调
     */
    private final OnPhotoRecordingListener mOnPhotoRecordingListener = this::onReadBitmap;

    /**
     * 获取到Bitmap
     * @param bitmap
     */
    protected void onReadBitmap(Bitmap bitmap) {
        // Saving runs on a new thread so file I/O stays off the caller. The name is the current
        // millisecond time plus .jpg, under the app's external files directory.
        new Thread(()->{
            final String path = getExternalFilesDir(null) + File.separator + System.currentTimeMillis() + ".jpg";
            boolean result = ImgUtil.saveBitmap(bitmap, path);
            // onTakePhotoFinish runs on the UI thread and only when the save succeeded; a failed
            // save reports nothing.
            if (result) {
                runOnUiThread(() -> onTakePhotoFinish(bitmap, path));
            }
        }).start();

    }

    /**
     * 进行拍照
     */
    protected void takePic(){
        // Only raises the flag; the capture happens on the next rendered frame that has a valid
        // output texture.
        isTakePhoto = true;
    }


    /**
     * surface创建完成时调用
     */
    protected abstract void onSurfaceCreated();

    /**
     * 每一帧调用的时候
     * @param datas
     */
    protected void onDrawFrame(byte[] datas) {

    }

    /**
     * 拍照完成
     * @param bitmap 拍照图片
     * @param path 路径
     */
    protected abstract void onTakePhotoFinish(Bitmap bitmap, String path);





}
