/*
 * Shows a live camera preview that checks for a usable face and takes a face photo for Unity.
 * onCreate binds views only if the STLicenseUtils check passes; otherwise it toasts and finishes.
 * Once the surface exists, onDrawFrame feeds each NV21 frame to a PreviewFaceUnity detector. Its
 * callbacks post SHOW_FACE_TIP or HIDE_FACE_TIP to MyHandler, which swaps the face frames, sets
 * the tip text and dims or restores the shutter. The shutter works only at full alpha, which only
 * an error code of 0 restores, and onTakePhotoFinish then checks the still image, scores it with
 * YoyoJni, sends a '~^' joined message to Unity and finishes.
 */
package cn.j.lib.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.j.lib.R;
import cn.j.lib.jni.YoyoJni;
import cn.j.lib.utils.ImgUtil;
import cn.j.lib.utils.st.PhotoFaceDetectUtil;
import cn.j.lib.utils.st.PreviewFaceUnity;
import cn.j.muses.model.STFace106;
import cn.j.muses.render.CameraSceneRendererImpl;
import cn.j.muses.scene.inter.IOnSceneFaceListener;
import cn.j.muses.scene.inter.ISceneRendererListener;

import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.sensetime.stmobile.utils.STLicenseUtils;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 拍照页面
 */
public class TakeFacePhotoActivity extends BaseFaceUnityActivity implements View.OnClickListener {

    /**
     * Message codes posted to myHandler: SHOW_FACE_TIP when no face is seen, and HIDE_FACE_TIP
     * with the error code in arg1 when one is.
     */
    private static final int HIDE_FACE_TIP = 301;
    private static final int SHOW_FACE_TIP = 300;
    private ImageView        backDownImage;
    private ImageView        backImage;
    private PreviewFaceUnity faceDetector;
    // 人脸检测框
    private View faceFrameImage;
    // 人脸检测框
    private View hasFaceFrameImage;
    /**
     * Shared by both sets of face callbacks; its pending messages are removed in onDestroy.
     */
    private MyHandler     myHandler      = new MyHandler(this);
    private ImageView     selectImage;
    private ImageView     switchImage;
    private ImageView     takeImage;
    // 提示文案
    private TextView    tipCheckFace;
    // 是否是后置摄像头
    private boolean     isBackCamera;
    // 图像人脸关键点dt结果
    private String      faceJson;
    private PhotoFaceDetectUtil faceDetectUtil;
    /**
     * Set to the captured photo's path just before it is sent to Unity.
     */
    private String               fileName;
    private GLSurfaceView        mGlSurfaceView;
    private CameraSceneRendererImpl mRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_face_photo);

        // When the license check fails no views are bound, so tipCheckFace stays null and the face
        // callbacks, which test it first, post nothing.
        if (STLicenseUtils.checkLicense(this)) {
            Intent intent = getIntent();
            if (intent != null) {
                isBackCamera = intent.getBooleanExtra("isBackCamera", false);
            }
            mGlSurfaceView = findViewById(R.id.magic_canvas);
            backImage = findViewById(R.id.back_image);
            backDownImage = findViewById(R.id.back_down_image);
            faceFrameImage = findViewById(R.id.face_frame_iv);
            hasFaceFrameImage = findViewById(R.id.has_face_frame_iv);
            tipCheckFace = findViewById(R.id.tip_face);
            takeImage = findViewById(R.id.take_image);
            selectImage = findViewById(R.id.select_image);
            switchImage = findViewById(R.id.switch_image);
            backImage.setOnClickListener(this);
            backDownImage.setOnClickListener(this);
            takeImage.setOnClickListener(this);
            selectImage.setOnClickListener(this);
            switchImage.setOnClickListener(this);
            initRenderer(mGlSurfaceView);
        } else {
            Toast.makeText(this, "授权过期", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected FUCameraConfig getCameraConfig() {
        FUCameraConfig config= new FUCameraConfig();
        // Without the flag the config keeps its default facing.
        if (isBackCamera) {
            config.setCameraFacing(CameraFacingEnum.CAMERA_BACK);
        }
        return config;
    }

    /**
     * 初始化摄像头
     */
    private void initCamera() {
        // Builds a CameraSceneRendererImpl whose face callbacks post the same tip messages as the
        // detector in onSurfaceCreated, then calls prepare. mRenderer is the field the lifecycle
        // methods guard with null checks.
        mRenderer = new CameraSceneRendererImpl(new ISceneRendererListener() {
            @Override
            public int getViewWidth() {
                return mRenderer.getGlSurfaceView().getWidth();
            }

            @Override
            public int getViewHeight() {
                return mRenderer.getGlSurfaceView().getHeight();
            }

            @Override
            public void onUncheckFace(int error) {
                if (tipCheckFace != null) {
                    // hasMessages keeps at most one SHOW_FACE_TIP pending, so per-frame callbacks
                    // do not pile up messages.
                    if (myHandler != null && !myHandler.hasMessages(SHOW_FACE_TIP)) {
                        Message message = Message.obtain(myHandler, SHOW_FACE_TIP);
                        myHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onCheckedFace(String value) {
                if (tipCheckFace != null) {
                    if (!myHandler.hasMessages(HIDE_FACE_TIP)) {
                        Message message = Message.obtain(myHandler, HIDE_FACE_TIP);
                        // value holds two space-separated integers, and the handler uses only the
                        // first, carried in arg1. For '16 0', arg1 is 16 and the yaw tip is shown.
                        message.arg1 = Integer.parseInt(value.split(" ")[0]);
                        message.arg2 = Integer.parseInt(value.split(" ")[1]);
                        message.sendToTarget();
                    }
                }
            }

            @Override
            public void onInitFaild(String result) {

            }

            @Override
            public void onRendererCreated() {

            }

            @Override
            public void onLayersCreated(SurfaceTexture surfaceTexture, int textureId, int cameraId) {

            }
        }, mGlSurfaceView, "");
        mRenderer.prepare();
    }

    private PhotoFaceDetectUtil getImageFaceDetector() {
        if (faceDetectUtil == null) {
            faceDetectUtil = new PhotoFaceDetectUtil(this);
        }
        return faceDetectUtil;
    }
    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive; once the
     * activity is collected, handleMessage returns without doing anything.
     */
    private static class MyHandler extends Handler {

        WeakReference<TakeFacePhotoActivity> weakReference;

        MyHandler(TakeFacePhotoActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TakeFacePhotoActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // No face: the tip is hidden. Only when the empty frame is GONE does it switch
                // back to that frame, hide the found frame and dim the shutter. Any pending HIDE
                // is dropped so a stale face result cannot undo this.
                case SHOW_FACE_TIP:
                    if (activity.tipCheckFace != null) {
                        activity.tipCheckFace.setVisibility(View.INVISIBLE);
                    }
                    if (activity.faceFrameImage.getVisibility() == View.GONE) {
                        activity.faceFrameImage.setVisibility(View.VISIBLE);
                        activity.hasFaceFrameImage.setVisibility(View.GONE);
                        activity.takeImage.setAlpha(0.1f);
                    }
                    removeMessages(HIDE_FACE_TIP);
                    break;
                // Face seen: the tip and shutter follow the error code, the frames swap if the
                // empty frame is still showing, and any pending SHOW is dropped.
                case HIDE_FACE_TIP:
                    activity.showDiffTipView(msg.arg1);
                    if (activity.faceFrameImage.getVisibility() == View.VISIBLE) {
                        activity.faceFrameImage.setVisibility(View.GONE);
                        activity.hasFaceFrameImage.setVisibility(View.VISIBLE);
                    }
                    removeMessages(SHOW_FACE_TIP);
                    break;
            }
        }
    }
    /**
     * Codes below 1000 are bit flags, tested in the order 16, 32, 64, 128, 256; the first set bit
     * picks the tip. For example, error 48 (16|32) shows only the yaw tip. 1004, 1005 and 1006 are
     * exact codes. A nonzero code that matches no branch leaves the views unchanged.
     */
    private void showDiffTipView(int error) {
        // 无错误码
        if (error == 0) {
            // This is the only branch that restores full alpha, which onClick requires before
            // takePic runs. An error of 2 sets none of the tested bits, so the shutter stays
            // dimmed or bright as it was.
            takeImage.setAlpha(1f);
            tipCheckFace.setVisibility(View.INVISIBLE);
        } else if (error < 1000 && (error & 16) == 16) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.yaw_tip);
        } else if (error < 1000 && (error & 32) == 32) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.pitch_down_tip);
        } else if (error < 1000 && (error & 64) == 64) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.pitch_up_tip);
        } else if (error < 1000 && (error & 128) == 128) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.emoji_tip);
        } else if (error < 1000 && (error & 256) == 256) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.face_block_tip);
        }  else if ((error == 1004)) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.far_tip);
        }  else if ((error == 1005)) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.near_tip);
        }  else if ((error == 1006)) {
            takeImage.setAlpha(0.1f);
            tipCheckFace.setVisibility(View.VISIBLE);
            tipCheckFace.setText(R.string.out_tip);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // mRenderer is set only by initCamera, so the lifecycle calls are guarded.
        if (mRenderer != null) {
            mRenderer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRenderer != null) {
           mRenderer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (faceDetectUtil != null) {
            // Releasing and nulling the detector means a later getImageFaceDetector call would
            // build a fresh one.
            faceDetectUtil.destory();
            faceDetectUtil = null;
        }
        if (mRenderer != null) {
            mRenderer.destory();
        }
        if (myHandler != null) {
            // Drops pending tip messages so none of them touch views after destruction.
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backImage || v == backDownImage) {
            finish();
        } else if (v == selectImage) {
            PictureSelector.create(TakeFacePhotoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCamera(false)
                    .previewImage(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .compress(true)
                    .forResult(188);
        } else if (v == takeImage) {
            // A dimmed shutter ignores taps, so a photo is taken only after a face check reported
            // error 0.
            if (takeImage.getAlpha() < 1f) { return; }
            /**
             * 拍照
             */
            takePic();
        } else if (v == switchImage) {
            switchCamera();
        }
    }

    @Override
    protected void onSurfaceCreated() {
        // Built once the camera surface exists, from mCameraRenderer's FUCamera; its callbacks
        // post the same tip messages as initCamera's listener.
        faceDetector = new PreviewFaceUnity(new IOnSceneFaceListener() {
            @Override
            public void onUncheckFace(int error) {
                if (tipCheckFace != null) {
                    if (myHandler != null && !myHandler.hasMessages(SHOW_FACE_TIP)) {
                        Message message = Message.obtain(myHandler, SHOW_FACE_TIP);
                        myHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onCheckedFace(String value) {
                if (tipCheckFace != null) {
                    if (!myHandler.hasMessages(HIDE_FACE_TIP)) {
                        Message message = Message.obtain(myHandler, HIDE_FACE_TIP);
                        message.arg1 = Integer.parseInt(value.split(" ")[0]);
                        message.arg2 = Integer.parseInt(value.split(" ")[1]);
                        message.sendToTarget();
                    }
                }
            }
        }, mCameraRenderer.getFUCamera());
        faceDetector.initHumanAction();
    }

    @Override
    public void onDrawFrame(byte[] nv21Byte) {
        // Each frame goes to the detector before the base class draws it. Until onSurfaceCreated
        // runs, the detector is null and frames are only drawn.
        if (faceDetector != null) {
            faceDetector.onFrame(nv21Byte);
        }
        super.onDrawFrame(nv21Byte);
    }

    @Override
    protected void onTakePhotoFinish(Bitmap bitmap, String photoName) {
        // Detection runs on the still bitmap in the calling thread. With no face the user gets a
        // toast and stays on this screen to retry.
        STFace106 face = getImageFaceDetector().detect(bitmap);
        String previewName = this.getExternalFilesDir(null) + File.separator + System.currentTimeMillis() + ".jpg";
        if (face == null) {
            Toast.makeText(this, R.string.no_face, Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap clipBitmap = ImgUtil.perfectFaceRect(bitmap, face.getRect().getRect());
        // The face crop is written to previewName at quality 80 and recycled at once; only
        // photoName is sent to Unity.
        ImgUtil.saveBitmap(clipBitmap, previewName, 80);
        clipBitmap.recycle();
        faceJson = new Gson().toJson(face);
        fileName = photoName;
        byte[] bytes = ImgUtil.bitmapToNv21(bitmap, bitmap.getWidth(), bitmap.getHeight());
        // Same native quality call as the gallery path in SelectPhotoActivity, returning score
        // then error separated by a space.
        String results = YoyoJni.getImageQuality(bytes, faceJson, PhotoFaceDetectUtil.detectParams,
                bitmap.getWidth(), bitmap.getHeight(), 1001, 1010);
        Log.d("识别结果", results);
        bitmap.recycle();
        int qualityScore = Integer.parseInt(results.split(" ")[0]);
        int qualityError = Integer.parseInt(results.split(" ")[1]);
        // Message fields are joined by '~^': prefix 1, the photo path, face JSON, error, then
        // score. For results '85 0' this gives '1~^<photoName>~^<faceJson>~^0~^85'.
        // SelectPhotoActivity sends the same layout with prefix 2.
        UnityPlayer.UnitySendMessage(photoInfo.getBackClass(), photoInfo.getBackMethod(),
                "1~^" + fileName + "~^" + faceJson + "~^" + qualityError + "~^" + qualityScore);
        this.finish();
    }

}
