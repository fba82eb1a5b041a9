/*
 * Camera screen that takes a plain photo with no face checks and hands it on. onCreate reads the
 * back-camera flag, binds the buttons, hides the face frame, tip and lower back button, and calls
 * initRenderer. A shot goes to onTakePhotoFinish, which wraps it as a one-item LocalMedia list for
 * compressImage. A gallery pick with request code 188 comes back through onActivityResult, where
 * the list is sent to Unity as JSON before the activity finishes.
 */
package cn.j.lib.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.j.lib.R;
import cn.j.lib.utils.st.PhotoFaceDetectUtil;
import cn.j.muses.render.CameraSceneRendererImpl;

import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照页面
 */
public class TakePhotoActivity extends BaseFaceUnityActivity implements View.OnClickListener {

    private static final int    HIDE_FACE_TIP= 301;
    private static final int    SHOW_FACE_TIP= 300;
    private static       String TAG          = "TakePhotoActivity";
    private ImageView        backDownImage;
    private ImageView        backImage;
    // 人脸检测框
    private View faceFrameImage;
    private ImageView selectImage;
    private ImageView switchImage;
    private ImageView takeImage;
    // 提示文案
    private TextView tipCheckFace;
    // 是否是后置摄像头
    private boolean isBackCamera;
    private PhotoFaceDetectUtil faceDetectUtil;
    private GLSurfaceView        mGlSurfaceView;
    private CameraSceneRendererImpl mRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        Intent intent = getIntent();
        if (intent != null) {
            // The flag is false when the extra is absent; getCameraConfig reads it.
            isBackCamera = intent.getBooleanExtra("isBackCamera", false);
        }
        mGlSurfaceView = findViewById(R.id.magic_canvas);
        backImage = findViewById(R.id.back_image);
        backDownImage = findViewById(R.id.back_down_image);
        faceFrameImage = findViewById(R.id.face_frame_iv);
        tipCheckFace = findViewById(R.id.ts_face);
        takeImage = findViewById(R.id.take_image);
        selectImage = findViewById(R.id.select_image);
        switchImage = findViewById(R.id.switch_image);
        backImage.setOnClickListener(this);
        backDownImage.setOnClickListener(this);
        takeImage.setOnClickListener(this);
        selectImage.setOnClickListener(this);
        switchImage.setOnClickListener(this);
        // Only the top back button stays visible; the face frame and tip are hidden because this
        // screen runs no face detection.
        backImage.setVisibility(View.VISIBLE);
        faceFrameImage.setVisibility(View.INVISIBLE);
        tipCheckFace.setVisibility(View.INVISIBLE);
        backDownImage.setVisibility(View.INVISIBLE);
        initRenderer(mGlSurfaceView);
    }

    /**
     * Nothing is set up on surface creation, so frames are drawn by the base class and none are
     * checked.
     */
    @Override
    protected void onSurfaceCreated() {

    }

    @Override
    protected void onResume() {
        super.onResume();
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
            faceDetectUtil.destory();
            faceDetectUtil = null;
        }
        if (mRenderer != null) {
            mRenderer.destory();
        }
    }

    @Override
    protected FUCameraConfig getCameraConfig() {
        // The camera side comes only from isBackCamera; without it the config keeps its default
        // facing.
        FUCameraConfig config= new FUCameraConfig();
        if (isBackCamera) {
            config.setCameraFacing(CameraFacingEnum.CAMERA_BACK);
        }
        return config;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored and the activity stays open, unlike SelectPhotoActivity,
        // which reopens selection or finishes.
        if (resultCode == RESULT_OK) {
            if (requestCode != 188) {
                return;
            }
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            String json = new Gson().toJson(mList);
            // Unity receives the selected list as JSON, on the class and method held by photoInfo.
            UnityPlayer.UnitySendMessage(photoInfo.getBackClass(), photoInfo.getBackMethod(), json);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Either back button finishes. The shutter has no alpha gate here, so every tap calls
        // takePic.
        if (v == backImage || v == backDownImage) {
            finish();
        } else if (v == selectImage) {
            // The gallery opens for a single compressed image with camera and preview off; its
            // result returns to onActivityResult under code 188.
            PictureSelector.create(TakePhotoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCamera(false)
                    .previewImage(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .compress(true)
                    .forResult(188);
        }  else if (v == takeImage) {
            /**
             * 拍照
             */
            takePic();
        } else if (v == switchImage) {
            switchCamera();
        }
    }


    @Override
    protected void onTakePhotoFinish(Bitmap bitmap, String photoName) {
        // The captured file becomes a single LocalMedia with its path and bitmap size, flagged
        // compressed, so it can be passed to compressImage as a list.
        List<LocalMedia> mList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(photoName);
        localMedia.setWidth(bitmap.getWidth());
        localMedia.setHeight(bitmap.getHeight());
        localMedia.setCompressed(true);
        mList.add(localMedia);
        this.compressImage(mList, false);
    }
}
