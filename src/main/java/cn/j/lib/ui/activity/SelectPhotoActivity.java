/*
 * Lets the user pick a photo and reports it to Unity according to photoInfo's use type. onCreate
 * calls jumpToSelect, and onActivityResult handles the pick. For PINCH_FACE it detects a face off
 * the main thread, saves a face crop and the full image, scores quality with YoyoJni and sends a
 * '~^' joined message. Background use types go to onResult, and other types send the selection
 * list as JSON. A missing face or a failed check calls jumpToSelect again instead of finishing.
 */
package cn.j.lib.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.j.lib.R;
import cn.j.lib.jni.YoyoJni;
import cn.j.lib.model.UploadPhotoInfo;
import cn.j.lib.utils.ImgUtil;
import cn.j.lib.utils.st.PhotoFaceDetectUtil;
import cn.j.muses.model.STFace106;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.unity3d.player.UnityPlayer;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择图片页面
 */
public class SelectPhotoActivity extends BaseMediaActivity {

    /**
     * Created lazily by getImageFaceDetector and reused for every later pick.
     */
    private PhotoFaceDetectUtil faceDetectUtil;
    /**
     * Path of the full image last sent to Unity; set only after a face was found.
     */
    private String               fileName;
    // 图像人脸关键点dt结果
    private String faceJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpToSelect();
    }

    private PhotoFaceDetectUtil getImageFaceDetector() {
        if (faceDetectUtil == null) {
            faceDetectUtil = new PhotoFaceDetectUtil(this);
        }
        return faceDetectUtil;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 188 is handled, the code the camera screens in this package pass
            // to PictureSelector.forResult; other OK results are ignored and the activity stays
            // open.
            if (requestCode != 188) {
                return;
            }
            if (photoInfo == null) { return; }
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            if (photoInfo.getUseType() == UploadPhotoInfo.UseType.PINCH_FACE) {
                // Detection runs on the io scheduler, and the face, or null when none is found, is
                // delivered on the main thread, where the views and Toast are touched.
                Observable.create(e -> {
                    STFace106 stFace106 = getImageFaceDetector().detect(mList.get(0).getCompressPath());
                    e.onNext(stFace106);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            if (o == null) {
                                jumpToSelect();
                                Toast.makeText(this, this.getString(R.string.no_face), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            STFace106 face = (STFace106) o;
                            // Two separate timestamped files go in the app's external files dir:
                            // previewName gets the face crop and picName the full image, and only
                            // picName is sent to Unity.
                            String previewName = this.getExternalFilesDir(null) + File.separator + System.currentTimeMillis() + ".jpg";
                            Bitmap bitmap = compressImg(mList.get(0).getCompressPath(), previewName);
                            Bitmap clipBitmap = ImgUtil.perfectFaceRect(bitmap, face.getRect().getRect());
                            ImgUtil.saveBitmap(clipBitmap, previewName);
                            String picName = this.getExternalFilesDir(null) + File.separator + System.currentTimeMillis() + ".jpg";
                            ImgUtil.saveBitmap(bitmap, picName);
                            faceJson = new Gson().toJson(face);
                            fileName = picName;
                            // The native quality check reads NV21 bytes plus the face JSON, so the
                            // bitmap must still be alive here; it is recycled only after this
                            // call.
                            byte[] bytes = ImgUtil.bitmapToNv21(bitmap, bitmap.getWidth(), bitmap.getHeight());
                            String results = YoyoJni.getImageQuality(bytes, faceJson, PhotoFaceDetectUtil.detectParams,
                                    bitmap.getWidth(), bitmap.getHeight(), 1001, 1010);
                            Log.d("识别结果", results);
                            bitmap.recycle();
                            clipBitmap.recycle();
                            // results is read as two space-separated integers, score then error.
                            // For '85 0' the message becomes '2~^<picName>~^<faceJson>~^0~^85',
                            // with error ahead of score.
                            int qualityScore = Integer.parseInt(results.split(" ")[0]);
                            int qualityError = Integer.parseInt(results.split(" ")[1]);
                            UnityPlayer.UnitySendMessage(photoInfo.getBackClass(), photoInfo.getBackMethod(),
                                    "2~^" + picName + "~^" + faceJson + "~^" + qualityError
                                            + "~^" + qualityScore);
                            this.finish();
                        }, e -> {
                            // Detection or the quality check failed: reopen selection and say so.
                            jumpToSelect();
                            Toast.makeText(this, this.getString(R.string.photo_check_fail), Toast.LENGTH_SHORT).show();
                        });
                return;
            } else {
                if (photoInfo == null) { return; }
                if (photoInfo.getUseType() == UploadPhotoInfo.UseType.CUSTOMIZE_ORNAMENTS_BG
                        || photoInfo.getUseType() == UploadPhotoInfo.UseType.CUSTOMIZE_SCENES_BG) {
                    Log.d("BaseMediaActivity", "选择完成");
                    onResult(mList);
                } else {
                    String results = new Gson().toJson(mList);
                    UnityPlayer.UnitySendMessage(photoInfo.getBackClass(), photoInfo.getBackMethod(), results);
                    this.finish();
                }
            }
        } else if (resultCode == 100 || resultCode == UCrop.RESULT_ERROR) {
            jumpToSelect();
        } else {
            finish();
        }
    }

}
