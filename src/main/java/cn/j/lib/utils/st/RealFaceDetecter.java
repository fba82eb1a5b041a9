/*
 * Detects faces in decoded YUV video frames on a background HandlerThread and exposes the latest
 * landmarks and brow/mouth actions through IFaceDetectListener. start records the frame size, then
 * loads the model synchronously and starts the thread. onFrame stores each frame's data and
 * rotation and posts a coalesced message. Under a lock shared with destory, the handler runs
 * detection only after a successful load. The getters read mHumanAction, which the processing
 * thread replaces on each frame, and map points from image size to the target size set by
 * changeImageSize. start must precede onFrame, because mProcessHandler is created during start.
 */
package cn.j.lib.utils.st;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.j.lib.JcnApplication;
import cn.j.muses.model.YUVData;
import cn.j.muses.scene.inter.IFaceDetectListener;

import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobileFaceInfo;

public class RealFaceDetecter implements IFaceDetectListener {

    public static final String TAG = "RealFaceDetecter";
    private final boolean debug = false;

    private byte[] mImageData;
    private HandlerThread mHandlerThread;
    private boolean mIsCreateHumanActionHandleSucceeded = false;
    private final Object mHumanActionHandleLock = new Object();
    private static final int MESSAGE_PROCESS_IMAGE = 100;
    private Handler mProcessHandler;

    private STMobileFaceInfo mFaceInfo;
    private STHumanAction mHumanAction = new STHumanAction();
    private STMobileHumanActionNative mSTMobileHumanActionNative = new STMobileHumanActionNative();
    /**
     * Fixed creation mask, read only when the model is loaded in initHumanAction.
     */
    private int mHumanActionCreateConfig = 131568;
    /**
     * Read on every detection, so setEnableSegment takes effect from the next frame.
     */
    private long mHumanActionDetectConfig = STMobileHumanActionNative.ST_MOBILE_FACE_DETECT | STMobileHumanActionNative.ST_MOBILE_BROW_JUMP | STMobileHumanActionNative.ST_MOBILE_MOUTH_AH;  // 脸部检测功能配置

    /**
     * Source size comes from start or changeImageSize; the target size is set only by
     * changeImageSize and stays 0 until it is called.
     */
    private int mImageWidth, mImageHeight, mDstImageWidth, mDstImageHeight;
    /**
     * Rotation in degrees from the latest onFrame, used both for detection and for scaling points.
     */
    private int videoRotation;
    private boolean mSoftMode;


    /**
     * Loads the model on the caller's thread while holding the lock, so start blocks until loading
     * finishes.
     */
    private void initHumanAction() {
        synchronized (mHumanActionHandleLock) {
            Context context = JcnApplication.getAppContext();
            String modelName = "M_SenseME_Face_Video_5.3.3.model";
            int result = mSTMobileHumanActionNative.createInstanceFromAssetFile(modelName,
                mHumanActionCreateConfig, context.getAssets());
            // A non-zero result leaves the flag false, and every frame is then skipped by the
            // handler.
            if (0 == result) {
                mIsCreateHumanActionHandleSucceeded = true;
                if (mSTMobileHumanActionNative != null) {
                    mSTMobileHumanActionNative.setParam(8, 1.0f);
                    mSTMobileHumanActionNative.setParam(9, 1.0f);
                    //设置人像抠图素材的路径
                    mSTMobileHumanActionNative.addSubModelFromAssetFile("M_SenseME_Segment_1.5.0.model", context.getAssets());
                }
            }
        }
        // The thread starts whether or not the model loaded.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mProcessHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 保证mSTMobileHumanActionNative在创建成功的情况下再调processImageData方法
                // The lock keeps destory from freeing the instance mid-frame.
                synchronized (mHumanActionHandleLock) {
                    if (msg.what == MESSAGE_PROCESS_IMAGE && mIsCreateHumanActionHandleSucceeded) {
                        processImageData();
                    }
                }
            }
        };
    }

    public boolean isEnableSegment() {
        return (mHumanActionDetectConfig & 0x10000L) == 0x10000L;
    }

    public void setEnableSegment(boolean enableSegment) {
        if (enableSegment) {
            mHumanActionDetectConfig |= 0x10000L;
        } else {
            mHumanActionDetectConfig &= ~0x10000L;
        }
    }

    private void processImageData() {
        // Maps degrees to the detector's orientation code: 90→1, 180→2, 270→3, and any other
        // value→0.
        int faceOrientation = 0;
        if (videoRotation == 90) {
            faceOrientation = 1;
        } else if (videoRotation == 180) {
            faceOrientation = 2;
        } else if (videoRotation == 270) {
            faceOrientation = 3;
        }

        // Uses format code 2 and the source size last set by start or changeImageSize.
        mHumanAction = mSTMobileHumanActionNative.humanActionDetect(mImageData,
            2, mHumanActionDetectConfig, faceOrientation, mImageWidth, mImageHeight);
        // When a frame has no face, mFaceInfo keeps the last face found, while mHumanAction holds
        // the new result.
        if (mHumanAction != null) {
            if (mHumanAction.faceCount > 0) {
                mFaceInfo = mHumanAction.getFaceInfos()[0];
            }
        }

        if (mHumanAction != null && mHumanAction.faceCount > 0 && mFaceInfo != null && mFaceInfo.getFace() != null) {
            mFaceInfo.getFace().getPoints_array();
        }
    }

    /**
     * Frames with no output data are ignored; the rotation is stored together with the data so
     * both belong to the same frame.
     */
    public void onFrame(YUVData yuvData, int rotation) {
        if (yuvData == null || yuvData.getOutputYuvData() == null) {
            return;
        }
        this.videoRotation = rotation;
        mImageData = yuvData.getOutputYuvData();
        // Remove-then-send keeps at most one pending message, so slow detection skips to the
        // newest frame.
        mProcessHandler.removeMessages(MESSAGE_PROCESS_IMAGE);
        mProcessHandler.sendEmptyMessage(MESSAGE_PROCESS_IMAGE);
    }

    /**
     * Returns true even when model creation fails; failure only shows up as frames being skipped.
     */
    public boolean start(int imageWidth, int imageHeight, boolean softMode) {

        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.mSoftMode = softMode;
        initHumanAction();
        return true;
    }

    /**
     * The new sizes apply to the next detection and to later getFace106Points calls.
     */
    public void changeImageSize(int imageWidth, int imageHeight, int dstImageWidth, int dstImageHeight) {
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.mDstImageWidth = dstImageWidth;
        this.mDstImageHeight = dstImageHeight;
    }

    /**
     * Quits the processing thread, then releases the native instance once a running frame is
     * done; a frame after it is dropped.
     */
    public void destory() {
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        synchronized (mHumanActionHandleLock) {
            mIsCreateHumanActionHandleSucceeded = false;
            if (mSTMobileHumanActionNative != null) {
                mSTMobileHumanActionNative.destroyInstance();
                mSTMobileHumanActionNative = null;
            }
        }
    }

    @Override
    public PointF[] getFace106Points() {
        if (mHumanAction != null) {
            // 将检测到的点转换成预览宽高。
            PointF[] points = FaceDetectUtils
                .scale106Points(mHumanAction, mImageWidth, mImageHeight, mDstImageWidth, mDstImageHeight, videoRotation);
            if (points != null) {
                return RealFaceDetecter
                    .getPointsArray(points, mImageWidth, mImageHeight, mImageWidth, mImageHeight, mImageWidth);
            }
        }
        return null;
    }

    @Override
    public PointF[] getOriginFace106Points() {
        // Returns the same scaled points as getFace106Points.
        return this.getFace106Points();
    }

    @Override
    public boolean checkBrowJump() {
        // Checks only the first face's action mask for the brow bit.
        return mHumanAction != null && mHumanAction.getFaceInfos() != null && FaceDetectUtils
            .checkFaceAction(mHumanAction.getFaceInfos()[0], STMobileHumanActionNative.ST_MOBILE_BROW_JUMP);
    }

    @Override
    public boolean checkMouthAh() {
        // Checks only the first face's action mask for the mouth bit.
        return mHumanAction != null && mHumanAction.getFaceInfos() != null && FaceDetectUtils
            .checkFaceAction(mHumanAction.getFaceInfos()[0], STMobileHumanActionNative.ST_MOBILE_MOUTH_AH);
    }

    /**
     * 根据实际显示的textureview大小，将底层返回的点转换成实际显示的点。
     *
     * @param imageWidth      图像的实际宽度
     * @param imageHeight     图像的实际高度
     * @param prevWidth       预览的宽度
     * @param prevHeight      预览的高度
     * @param textureWidth    预览的宽度
     */
    public static PointF[] getPointsArray(PointF[] oriFacePerPoint, int imageWidth, int imageHeight, int prevWidth, int prevHeight, int textureWidth) {
        if (oriFacePerPoint == null) {
            return null;
        }
        for (PointF pointF : oriFacePerPoint) {
            float imageRatio = imageWidth / (float) imageHeight;
            float scaledWidth = prevHeight * imageRatio;
            if (scaledWidth < prevWidth) {
                pointF.x = (pointF.x);
                int diffY = ((int) (prevWidth / imageRatio) - prevHeight) / 2;
                pointF.y = (pointF.y - diffY);
            } else {
                float ratio = scaledWidth / prevWidth;
                int diffX = ((int) scaledWidth - prevWidth) / 2;
                pointF.x = (pointF.x * ratio - diffX);
                pointF.y = (pointF.y * ratio);
            }
            if (imageWidth != textureWidth) {
                float rate = textureWidth / (float) imageWidth;
                pointF.x = (pointF.x * rate);
                pointF.y = (pointF.y * rate);
            }
        }
        return oriFacePerPoint;
    }

    /**
     * 根据实际显示的textureview大小，将底层返回的点转换成实际显示的点。
     *
     * @param imageWidth      图像的实际宽度
     * @param textureWidth    预览的宽度
     */
    public static PointF[] getPointsArray(PointF[] oriFacePerPoint, int imageWidth, int textureWidth) {
        if (oriFacePerPoint != null) {
            float ratio = textureWidth / (float) imageWidth;
            for (PointF pointF : oriFacePerPoint) {
                pointF.x = (pointF.x * ratio);
                pointF.y = (pointF.y * ratio);
            }
        }
        return oriFacePerPoint;
    }
}
