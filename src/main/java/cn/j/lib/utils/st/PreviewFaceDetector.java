/*
 * Runs face detection on camera preview frames and reports each result to a renderer listener.
 * initHumanAction must run before onFrame: it creates the video-model handle on an RxJava io
 * thread and starts the handler thread that onFrame posts to. For each frame, the handler thread
 * holds mHumanActionHandleLock while it detects. It builds a rotation from the accelerometer and
 * the camera's facing and orientation, rotates or mirrors the result, asks YoyoJni for an
 * image-quality verdict, updates the FPS figure and requests a render. destory takes the same
 * lock, so the handle is never freed in the middle of a frame.
 */
package cn.j.lib.utils.st;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import cn.j.lib.JcnApplication;
import cn.j.lib.jni.YoyoJni;
import cn.j.muses.meida.CameraProvider;
import cn.j.muses.meida.ITextureProvider;
import cn.j.muses.model.STFace106;
import cn.j.muses.scene.inter.ISceneDrawer;
import cn.j.muses.scene.inter.ISceneRendererListener;

import com.google.gson.Gson;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobile106;
import com.sensetime.stmobile.model.STMobileFaceInfo;
import com.sensetime.stmobile.model.STPoint;
import com.sensetime.stmobile.utils.STAccelerometer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  预览状态人脸识别
 */
public class PreviewFaceDetector {
    private static final String TAG = "PreviewFaceDetector";
    private final boolean debug = false;
    private ISceneRendererListener rendererListener;
    private ISceneDrawer sceneDrawer;
    private ITextureProvider textureProvider;
    private GLSurfaceView surfaceView;

    /**
     * Set only after a successful create and cleared by destory. Frames are skipped while it is
     * false.
     */
    private boolean mIsCreateHumanActionHandleSucceeded = false;
    //参数配置
    private final Object mHumanActionHandleLock = new Object();
    private static final int MESSAGE_PROCESS_IMAGE = 100;
    private HandlerThread mHandlerThread;
    private Handler mProcessHandler;
    private STMobileFaceInfo mFaceInfo;
    private STHumanAction mHumanAction = new STHumanAction();


    /**
     * Static, so every instance writes the same FPS value.
     */
    private static int mFps;
    private int mCount = 0;
    private long mCurrentTime = 0;
    private boolean mIsFirstCount = true;
    /**
     * Latest preview frame. onFrame stores it by reference on the caller's thread, and the handler
     * thread reads it.
     */
    private byte[] mImageData;


    private STMobileHumanActionNative mSTMobileHumanActionNative = new STMobileHumanActionNative();

    // 创建humanAction的config
    private int mHumanActionCreateConfig = getHumanActionCreateConfig();

    //视频检测时的检测功能
    private long mHumanActionDetectConfig = 37L;

    public PreviewFaceDetector(ISceneRendererListener rendererListener, @NonNull ISceneDrawer sceneDrawer, ITextureProvider textureProvider,
                               GLSurfaceView surfaceView) {
        this.rendererListener = rendererListener;
        this.sceneDrawer = sceneDrawer;
        this.textureProvider = textureProvider;
        this.surfaceView = surfaceView;
    }

    public STHumanAction getHumanAction() {
        return mHumanAction;
    }

    /**
     * Takes effect only if called before the task in initHumanAction reads the field. The default
     * comes from getHumanActionCreateConfig in the field initializer.
     */
    public void setHumanActionCreateConfig(int mHumanActionCreateConfig) {
        this.mHumanActionCreateConfig = mHumanActionCreateConfig;
    }

    public void initHumanAction() {

        // The task emits nothing and only runs the create on an io thread. observeOn does not move
        // the body, so onInitFaild is called on that io thread.
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            synchronized (mHumanActionHandleLock) {
                if (mSTMobileHumanActionNative == null) {
                    return; // destory ran first
                }
                Context context = JcnApplication.getAppContext();
                // 视频模式
                int result = mSTMobileHumanActionNative.createInstanceFromAssetFile("M_SenseME_Face_Video_5.3.3.model", mHumanActionCreateConfig, context.getAssets());
                if (result == 0) {
                    mIsCreateHumanActionHandleSucceeded = true;
                    if (mSTMobileHumanActionNative != null) {
                        mSTMobileHumanActionNative.setParam(8, 1.0f);
                        mSTMobileHumanActionNative.setParam(9, 1.0f);
                        // A further sub-model is added from assets once the base model has loaded.
                        mSTMobileHumanActionNative.addSubModelFromAssetFile("M_SenseME_Segment_1.5.0.model", context.getAssets());
                    }
                } else {
                    rendererListener.onInitFaild("Face recognition initialization error~");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        // Started at once without waiting for the create task, so the two run concurrently.
        mHandlerThread = new HandlerThread("ProcessImageThread");
        mHandlerThread.start();
        mProcessHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MESSAGE_PROCESS_IMAGE) {
                    // Frames that arrive before the handle is ready, or after destory, are dropped
                    // without a render. The lock keeps destory from freeing the handle mid-frame.
                    synchronized (mHumanActionHandleLock) {
                        if (mIsCreateHumanActionHandleSucceeded) {
                            processImageData();
                            surfaceView.requestRender();
                        }
                    }
                }
            }
        };
    }

    /**
     * 开启分割
     */
    public void setEnableSegment(boolean enable) {
        if (enable) {
            // Sets or clears bit 0x10000 of the detect config, which the next humanActionDetect
            // reads. Example: 37 becomes 65573 when enabled.
            mHumanActionDetectConfig |= 0x10000L;
        } else {
            mHumanActionDetectConfig &= ~0x10000L;
        }
    }

    public boolean isEnableSegment() {
        return (mHumanActionDetectConfig & 0x10000L) == 0x10000L;
    }

    public STMobileFaceInfo getFaceInfo() {
        return mFaceInfo;
    }

    private void processImageData() {

        // mHumanAction is replaced on every frame. It may become null when detection returns null,
        // and getHumanAction then returns that null.
        mHumanAction = humanActionDetect();
        if (mHumanAction != null && mHumanAction.faceCount > 0) {
            mFaceInfo = mHumanAction.getFaceInfos()[0];
        } else {
            mFaceInfo = null;
        }
        //识别人脸结果
        if (rendererListener != null) {
            // No face, or a face without points, reports code 404. Otherwise the first face is
            // turned into JSON with Gson and sent to YoyoJni.getImageQuality with the raw frame,
            // detectParams and the texture size, and the returned string goes to onCheckedFace.
            if (mFaceInfo == null || mFaceInfo.getFace() == null ||
                    mFaceInfo.getFace().getPoints_array() == null) {
                // 人脸未识别
                rendererListener.onUncheckFace(404);
            } else {
                STFace106 face106 = null;
                STMobile106 face = mFaceInfo.getFace();
                if (face != null) {
                    face106 = new STFace106(face.getRect(), face.getScore(),
                            face.getPoints_array(),
                            face.getYaw(), face.getPitch(), face.getRoll(), face.getEye_dist(),
                            face.getID(), face.getVisibilityArray());
                }
                String data = new Gson().toJson(face106);
                String result = YoyoJni.getImageQuality(getImageData(), data, PhotoFaceDetectUtil.detectParams,
                        textureProvider.getWidth(), textureProvider.getHeight(), 1001, 1011);
                Log.d("识别结果", result);
                rendererListener.onCheckedFace(result);
            }
        }

        long current = System.currentTimeMillis();
        mCount++;
        // FPS is the number of frames counted over a window of at least 1000 ms, in integer math.
        // Example: 31 frames over 1033 ms give 31 * 1000 / 1033 = 30. The first frame only stamps
        // the start time, but it still counts toward the first window.
        if (mIsFirstCount) {
            mCurrentTime = current;
            mIsFirstCount = false;
        } else {
            int elapsed = (int) (current - mCurrentTime);
            if (elapsed >= 1000) {
                mCurrentTime = current;
                mFps = mCount * 1000 / elapsed;
                mCount = 0;
            }
        }

    }

    public byte[] getImageData() {
        return mImageData;
    }

    public STHumanAction humanImageActionDetect(int imageWidth, int imageHeight) {
        // The current frame is NV21 (3), detected as it lies (rotation 0).
        return mSTMobileHumanActionNative.humanActionDetect(mImageData, 3, mHumanActionDetectConfig, 0, imageWidth, imageHeight);
    }

    public STHumanAction humanActionDetect() {
        int cameraWidth = textureProvider.getWidth();
        int cameraHeight = textureProvider.getHeight();
        int deviceOritation = STAccelerometer.getDirection();
        // Throws ClassCastException when the texture provider is not a CameraProvider.
        CameraProvider cameraProvider = (CameraProvider) textureProvider;
        // The facing, not the index: CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1.
        int facing = cameraProvider.getFacing();
        boolean isFrontCamera = facing == 1;
        STHumanAction humanAction = null;

        // For a camera not facing front (1), rotations 0 and 180 are swapped, while 90 and 270
        // pass through.
        if (!isFrontCamera && deviceOritation == Surface.ROTATION_0) {
            deviceOritation = Surface.ROTATION_180;
        } else if (!isFrontCamera && deviceOritation == Surface.ROTATION_180) {
            deviceOritation = Surface.ROTATION_0;
        }

        int changeForRotate = 0;
        int cameraOrientation = cameraProvider.getOrientation();
        // XOR with 2 turns the rotation by 180 degrees: 0 and 2 swap, and 1 and 3 swap. It applies
        // to a 270 camera with an odd rotation or a 90 camera with an even one. Example: a back
        // camera at 90 with device ROTATION_0 becomes 2 above, and then 2 ^ 2 = 0 here.
        if ((cameraOrientation == 270 && (deviceOritation & 1) == 1) || (cameraOrientation == 90 && (deviceOritation & 1) == 0)) {
            changeForRotate = deviceOritation ^ 2;
        } else {
            changeForRotate = deviceOritation;
        }
        // The detection below is given cameraHeight as its width and cameraWidth as its height,
        // along with the rotation worked out above.
        System.currentTimeMillis();
        // 检测摄像头预览数据
        humanAction = mSTMobileHumanActionNative.humanActionDetect(mImageData,
                3,
                mHumanActionDetectConfig,
                changeForRotate,
                cameraHeight, cameraWidth);

        // 按摄像头和方向旋转、镜像检测结果
        if (facing == 1 && cameraProvider.getOrientation() == 90) {
            // Front-camera results are rotated by 1 for orientation 90 or by 3 for 270, then
            // mirrored across cameraWidth. Back-camera results are only rotated. Any other
            // orientation returns the result as detected.
            humanAction = STHumanAction.humanActionMirror(cameraWidth, STHumanAction.humanActionRotate(cameraHeight, cameraWidth, 1, true, humanAction));

        } else if (facing == 1 && cameraProvider.getOrientation() == 270) {
            humanAction = STHumanAction.humanActionMirror(cameraWidth, STHumanAction.humanActionRotate(cameraHeight, cameraWidth, 3, true, humanAction));

        } else if (facing == 0 && cameraProvider.getOrientation() == 270) {
            humanAction = STHumanAction.humanActionRotate(cameraHeight, cameraWidth, 3, true, humanAction);

        } else if (facing == 0 && cameraProvider.getOrientation() == 90) {
            humanAction = STHumanAction.humanActionRotate(cameraHeight, cameraWidth, 1, true, humanAction);
        }
        return humanAction;
    }

    public int getFps() {
        return mFps;
    }

    public void onFrame(byte[] nv21, int width, int height) {
        if (nv21 == null) {
            return;
        }
        // Keeps the caller's array without copying it, so the handler thread reads whatever the
        // array holds when it runs.
        mImageData = nv21;
        sendProcessImageMsg();

    }



    private void sendProcessImageMsg() {
        // Removing the pending message first keeps at most one request queued, so a slow detect
        // moves on to the newest frame instead of falling behind. mProcessHandler is null until
        // initHumanAction runs.
        mProcessHandler.removeMessages(MESSAGE_PROCESS_IMAGE);
        mProcessHandler.sendEmptyMessage(MESSAGE_PROCESS_IMAGE);
    }

    public void destory() {
        // The thread is quit before the lock is taken, so a frame already in progress finishes
        // before the handle is freed. After this, posted messages no longer reach the quit looper.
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

    public int getHumanActionCreateConfig() {
        // Returned as is; the field initializer of mHumanActionCreateConfig reads it once.
        return 131184;
    }

    public static boolean checkFaceAction(STMobileFaceInfo faceInfo, long action) {
        // Same check as FaceDetectUtils.checkFaceAction: true when the two masks share a set bit,
        // and false for a null faceInfo.
        return faceInfo != null && (faceInfo.faceAction & action) > 0;
    }

    /**
     * 直接返回第一张人脸的106点位信息
     */
    public static PointF[] convert106Points(STHumanAction info) {
        // Like FaceDetectUtils.convert106Points, it copies only the first face and returns null
        // when there are no faces.
        if (info == null || info.faces == null || info.faces.length <= 0) {
            return null;
        }
        STPoint[] stPoints = info.faces[0].getFace().getPoints_array();
        PointF[] pointF = new PointF[stPoints.length];
        for (int j = 0; j < stPoints.length; j++) {
            pointF[j] = new PointF(stPoints[j].getX(), stPoints[j].getY());
        }
        return pointF;
    }

}
