/*
 * Runs face detection on camera preview frames on a background thread and reports each frame's
 * result to a scene listener. initHumanAction loads the detection model asynchronously on an
 * RxJava io thread and starts a HandlerThread. onFrame stores the newest frame and posts a
 * message, replacing any pending one. Under the shared lock, the handler runs processImageData
 * only after model creation has succeeded. That method detects faces with camera-orientation
 * correction, sends the first face as JSON to a native quality check, forwards the result and
 * updates a frames-per-second estimate. destory quits the thread and frees the native instance
 * under the same lock; initHumanAction must run before onFrame, because it creates
 * mProcessHandler.
 */
package cn.j.lib.utils.st;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.j.lib.JcnApplication;
import cn.j.lib.jni.YoyoJni;
import cn.j.muses.meida.CameraProvider;
import cn.j.muses.model.STFace106;
import cn.j.muses.scene.inter.IOnSceneFaceListener;

import com.faceunity.core.camera.FUCamera;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.google.gson.Gson;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobile106;
import com.sensetime.stmobile.model.STMobileFaceInfo;
import com.sensetime.stmobile.model.STPoint;
import com.sensetime.stmobile.utils.STAccelerometer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewFaceUnity{

    private final boolean debug = false;
    /**
     * Latest frame, written by onFrame on the caller's thread and read on the processing thread;
     * the array reference is stored as given, so the caller must not reuse it while it is pending.
     */
    private byte[] mImageData;
    private HandlerThread mHandlerThread;
    /**
     * Set only when model creation returns 0 and cleared by destory; the handler checks it under
     * the lock, so frames arriving before a successful load are dropped.
     */
    private boolean mIsCreateHumanActionHandleSucceeded = false;
    /**
     * Shared by the model load, the frame handler and destory, so the native instance is never
     * released in the middle of a load or a detection.
     */
    private final Object mHumanActionHandleLock = new Object();
    private static final int MESSAGE_PROCESS_IMAGE = 100;
    private IOnSceneFaceListener rendererListener;
    private STAccelerometer mAccelerometer;
    private static final String TAG = "PreviewFaceUnity";
    private FUCamera textureProvider;
    private STMobileFaceInfo mFaceInfo;
    private STHumanAction mHumanAction = new STHumanAction();
    private Handler mProcessHandler;
    private int mCount = 0;
    private long mCurrentTime = 0;
    /**
     * Static, so the value is shared by every instance and getFps reports whichever instance
     * updated it last.
     */
    private static int mFps = 0;
    private boolean mIsFirstCount = true;


    /**
     * Creates the accelerometer lazily with the application context; the constructor calls this,
     * so it exists before any frame is processed.
     */
    public STAccelerometer getAccelerometer() {
        if(mAccelerometer==null) {
            mAccelerometer = new STAccelerometer(JcnApplication.getAppContext());
        }
        return mAccelerometer;
    }

    public STHumanAction getHumanAction(){
        return mHumanAction;
    }

    /**
     * The listener may be null (processImageData checks it), but textureProvider is dereferenced
     * on every frame.
     */
    public PreviewFaceUnity(IOnSceneFaceListener listener, FUCamera textureProvider) {
        this.rendererListener = listener;
        this.textureProvider = textureProvider;
        getAccelerometer();
    }
    private STMobileHumanActionNative mSTMobileHumanActionNative = new STMobileHumanActionNative();
    /**
     * Field initializers run before the constructor body, so this holds the fixed mask from
     * getHumanActionCreateConfig. A later setHumanActionCreateConfig only counts if it happens
     * before the background load reads the field.
     */
    private int mHumanActionCreateConfig = getHumanActionCreateConfig();
    /**
     * Read on every detection call, so setEnableSegment changes apply from the next frame onward.
     */
    private long mHumanActionDetectConfig = STMobileHumanActionNative.ST_MOBILE_FACE_DETECT | STMobileHumanActionNative.ST_MOBILE_BROW_JUMP | STMobileHumanActionNative.ST_MOBILE_MOUTH_AH;  // 脸部检测功能配置

    public void setHumanActionCreateConfig(int createConfig) {
        mHumanActionCreateConfig = createConfig;

    }

    public int getHumanActionCreateConfig() {
        return 131184;
    }

    /**
     * The model load is asynchronous while the thread starts at once, so the first frames usually
     * arrive before creation succeeds and are skipped by the flag check.
     */
    public void initHumanAction() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                synchronized (mHumanActionHandleLock) {
                    if (mSTMobileHumanActionNative == null) {
                        return; // destory ran first
                    }
                    Context context = JcnApplication.getAppContext();
                    String modelPath = "M_SenseME_Face_Video_5.3.3.model";
                    int result = mSTMobileHumanActionNative.createInstanceFromAssetFile(modelPath, mHumanActionCreateConfig, context.getAssets());
                    // Any non-zero result leaves the flag false, so no frame is ever processed.
                    if (0 == result) {
                        mIsCreateHumanActionHandleSucceeded = true;
                        if (mSTMobileHumanActionNative != null) {
                            mSTMobileHumanActionNative.setParam(8, 1.0f);
                            mSTMobileHumanActionNative.setParam(9, 1.0f);
                            mSTMobileHumanActionNative.addSubModelFromAssetFile("M_SenseME_Segment_1.5.0.model", context.getAssets());
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        // The thread is created independently of the load result; it exists even if model creation
        // fails.
        mHandlerThread = new HandlerThread("ProcessImageThread");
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
        // True only when the segment bit is set in the detect mask.
        return (mHumanActionDetectConfig & 0x10000L) == 0x10000L;
    }

    public void setEnableSegment(boolean enableSegment) {
        if (enableSegment) {
            mHumanActionDetectConfig |= 0x10000L;
        } else {
            mHumanActionDetectConfig &= ~0x10000L;
        }
    }

    public STMobileFaceInfo getFaceInfo() {
        return mFaceInfo;
    }

    /**
     * Runs on the processing thread while holding mHumanActionHandleLock.
     */
    private void processImageData() {
        mHumanAction = humanActionDetect();  // process image
        // Only the first face is used; a null result or zero faces clears mFaceInfo, so
        // getFaceInfo returns null for that frame.
        if (mHumanAction != null && mHumanAction.faceCount > 0) {
            mFaceInfo = mHumanAction.getFaceInfos()[0];
        } else {
            mFaceInfo = null;
        }
        if (rendererListener != null) {
            if (mFaceInfo != null && mFaceInfo.getFace() != null && mFaceInfo.getFace().getPoints_array() != null) {
                STMobile106 face = mFaceInfo.getFace();
                STFace106 stFace = null;
                if (face != null) {
                    // face is non-null here because of the check above, so stFace is always built
                    // and serialized.
                    stFace = new STFace106(face.getRect(), face.getScore(), face.getPoints_array(),
                            face.getYaw(), face.getPitch(), face.getRoll(), face.getEye_dist(), face.getID(), face.getVisibilityArray());
                }
                String faceJson = new Gson().toJson(stFace);

                // Passes the camera height before the width, together with the current frame and
                // the face JSON; the returned string goes to the listener unchanged.
                String result = YoyoJni.getImageQuality(getImageData(), faceJson, PhotoFaceDetectUtil.detectParams,
                        textureProvider.getCameraHeight(), textureProvider.getCameraWidth(), 1001, 1011
                );

                Log.d("识别结果", faceJson);
                rendererListener.onCheckedFace(result);
            } else {
                // No usable face (or no points) reports the code 404 instead of a result.
                rendererListener.onUncheckFace(404);
            }
        }
        // Counts frames and, once at least 1000 ms have passed, sets mFps to frames*1000/elapsed.
        // For example, 25 frames in 1040 ms give 25000/1040 = 24 after integer division.
        long currentTime = System.currentTimeMillis();
        mCount++;
        // The first call only starts the timing window; its frame is still counted in the first
        // window.
        if (mIsFirstCount) {
            mCurrentTime = currentTime;
            mIsFirstCount = false;
        } else {
            int time = (int) (currentTime - mCurrentTime);
            if (time >= 1000) {
                mCurrentTime = currentTime;
                mFps = mCount * 1000 / time;
                mCount = 0;
            }
        }
    }

    /**
     * Returns the shared latest frame, which onFrame may replace at any moment.
     */
    public byte[] getImageData() {
        return mImageData;
    }

    /**
     * 检测图片
     *
     * @return 人脸信息
     */
    public STHumanAction humanImageActionDetect(int imageWidth, int imageHeight) {
        // The current frame is NV21 (3), detected as it lies (rotation 0).
        return mSTMobileHumanActionNative.humanActionDetect(mImageData, 3,
                mHumanActionDetectConfig, 0, imageWidth, imageHeight);
    }

    /**
     * Builds a rotation value from the accelerometer direction and the camera's sensor
     * orientation, runs detection on the current frame, then rotates the result according to that
     * orientation.
     */
    public STHumanAction humanActionDetect() {
        int width = textureProvider.getCameraWidth();
        int height = textureProvider.getCameraHeight();
        int rotate = STAccelerometer.getDirection();
        boolean isFront = false;
        if (textureProvider.getCameraFacing() == CameraFacingEnum.CAMERA_FRONT) {
            isFront = true;
        }
        //前后置问题
        int cameraId = isFront ? 1 : 0;
        int orientation = 0;
        try {
            // The first camera of that facing, as the camera renderer opens it.
            cameraId = CameraProvider.getCameraId(isFront ? 1 : 0);
            orientation = getCameraInfo(cameraId).orientation;
        } catch (Exception exception) {
            exception.printStackTrace();
            orientation = 0;
        }
        //这里加入左右方向
        if (!isFront && rotate == 0) {
            rotate = 2;
        } else if (!isFront && rotate == 2) {
            rotate = 0;
        }
        //修正旋转90和270的时候上下方向错误,即应该前后方向
        if ((orientation == 270 && ((rotate & 1) == 1)) || (orientation == 90 && (rotate & 1) == 0)) {
            rotate = rotate ^ 2;
        }
        STHumanAction humanAction = mSTMobileHumanActionNative.humanActionDetect(mImageData,
                3, mHumanActionDetectConfig, rotate, width, height);
        // Both facings map 90° to rotation code 1 and 270° to code 3; for 0°, 180° or a failed
        // lookup the result is returned as detected.
        if (isFront && orientation == 90) {
            humanAction = STHumanAction.humanActionRotate(width, height, 1, true, humanAction);
        } else if (isFront && orientation == 270) {
            humanAction = STHumanAction.humanActionRotate(width, height, 3, true, humanAction);
        } else if (!isFront && orientation == 270) {
            humanAction = STHumanAction.humanActionRotate(width, height, 3, true, humanAction);
        } else if (!isFront && orientation == 90) {
            humanAction = STHumanAction.humanActionRotate(width, height, 1, true, humanAction);
        }
        return humanAction;
    }


    /**
     * Uses the legacy android.hardware.Camera API to read the sensor orientation of the given
     * camera id.
     */
    private android.hardware.Camera.CameraInfo getCameraInfo(int index) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(index, info);
        return info;
    }

    public int getFps() {
        return mFps;
    }

    /**
     * let algorithm to process image
     */

    public void onFrame(byte[] data) {
        // A null frame is ignored and the previously stored frame stays current.
        if (data == null) {
            return;
        }
        mImageData = data;
        sendProcessImageMsg();
    }

    private void sendProcessImageMsg() {
        // Removing before sending keeps at most one pending message; if detection runs slower than
        // frames arrive, intermediate frames are skipped and the newest is processed.
        mProcessHandler.removeMessages(MESSAGE_PROCESS_IMAGE);
        mProcessHandler.sendEmptyMessage(MESSAGE_PROCESS_IMAGE);
    }




    /**
     * Quits the processing thread before releasing the native instance. mProcessHandler is kept,
     * and later sends to its stopped looper are dropped. The release waits for a running frame or
     * model load, and the frame after it is dropped.
     */
    public void destory() {
        // Quitting first stops queued messages from being dispatched; a handler call already
        // running still finishes inside the lock.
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

    /**
     * True when the face's action mask shares any bit with faceAction; a null face gives false.
     */
    public static boolean checkFaceAction(STMobileFaceInfo facePart, long faceAction) {
        if (facePart != null && (facePart.faceAction & faceAction) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Converts only the first face's landmark points to PointF; returns null when there is no
     * action or no faces.
     */
    public static PointF[] convert106Points(STHumanAction triggerHumanAction){

        if(triggerHumanAction != null && triggerHumanAction.faces != null && triggerHumanAction.faces.length > 0){
            STPoint[] stPoints = triggerHumanAction.faces[0].getFace().getPoints_array();
            //将数据点转换
            PointF[] facePointsArray = new PointF[stPoints.length];
            for (int i = 0; i < stPoints.length; i++) {
                facePointsArray[i] = new PointF(stPoints[i].getX() , stPoints[i].getY());
            }
            return facePointsArray;
        }else{
            return null;
        }

    }

}
