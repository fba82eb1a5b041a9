/*
 * Base activity for picking, cropping and compressing media and returning the result to Unity.
 * onCreate reads an UploadPhotoInfo from the intent extra "photoInfo". Its use type drives the
 * gallery media type, theme, selection mode, crop alpha and where results go. A compressImage call
 * with isCropResult false leads to onResult, which re-encodes each file on an IO thread, then to
 * toNextPage, which either crops the first item or opens TakePhotoResultActivity under request
 * code 188. A finished crop returns through onActivityResult and is compressed again with
 * isCropResult true. The list is then sent as JSON to the Unity object and method named in
 * photoInfo, and the activity finishes.
 */
package cn.j.lib.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.j.lib.R;
import cn.j.lib.model.UploadPhotoInfo;
import cn.j.lib.utils.ImgUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxUtils;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.sensetime.stmobile.utils.STUtils;
import com.unity3d.player.UnityPlayer;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 媒体文件Activity基类
 */
public abstract class BaseMediaActivity extends AppCompatActivity {


    /**
     * 传入的信息
     */
    protected UploadPhotoInfo photoInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // photoInfo stays null when the extra is absent; the crop, compress and result paths below
        // expect it to be set.
        photoInfo = (UploadPhotoInfo) getIntent().getSerializableExtra("photoInfo");
        Log.d("BaseMediaActivity", "数据：" + new Gson().toJson(photoInfo));
    }


    /**
     * 跳转到选择页面
     */
    protected void jumpToSelect() {
        // Without photoInfo no picker opens. Otherwise CUSTOMIZE_ACTION opens videos and every
        // other use type opens images. COMMON_SEND alone gets the WeChat-style theme and
        // multi-select (mode 2); other types use single select (mode 1). Preview is on only for
        // PINCH_FACE and COMMON_SEND, and results return under request code 188.
        if (photoInfo == null) {
            return;
        }
        /*上传模块*/
        PictureSelector.create(this)
                .openGallery(photoInfo.getUseType() != UploadPhotoInfo.UseType.CUSTOMIZE_ACTION
                        ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                .theme(photoInfo.getUseType() != UploadPhotoInfo.UseType.COMMON_SEND ? R.style.picture_black_style : R.style.picture_wx_style)//主题样式设置 BLACK 需要有本地主题 WeChat样式
                .isCamera(false)    //是否显示拍照按钮
                .minSelectNum(photoInfo.getMinSelectNum())  //最少选择数量
                .maxSelectNum(photoInfo.getMaxSelectNum())  //最多选择数量
                .videoMinSecond(photoInfo.getVideoMinSecond()) //最小视频录制时间秒数
                .videoMaxSecond(photoInfo.getVideoMaxSecond()) //最大视频录制时间秒数
                .previewImage(photoInfo.getUseType() == UploadPhotoInfo.UseType.PINCH_FACE
                        || photoInfo.getUseType() == UploadPhotoInfo.UseType.COMMON_SEND)
                .selectionMode(photoInfo.getUseType() != UploadPhotoInfo.UseType.COMMON_SEND ? 1 : 2)//单选或多选
                .compress(true)
                .forResult(188); //结果回调码

    }


    /**
     * 开始选择的时候跳转到剪切页面
     *
     * @param currentSelect 当前选择的选择内容
     */
    protected void startJcnStyleCrop(LocalMedia currentSelect) {
        Log.d("BaseMediaActivity", "去裁剪");
        // The picked item is kept so onActivityResult can attach the cut path to it when the crop
        // returns.
        this.currentSelect = currentSelect;
        // The crop reads the compressed file, so the item must already have been through
        // compression.
        String currentPath = currentSelect.getCompressPath();
        UCrop.Options options = new UCrop.Options();
        // The picture theme is applied to this activity first so the attribute lookups below
        // resolve its crop toolbar, status bar and title colours.
        setTheme(R.style.picture_wx_style);
        int toolbarColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
        int statusBarColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusBarColor);
        options.setToolbarWidgetColor(titleColor);
        // 控制裁剪框是否可以拖拽及缩放
        options.setShowCropFrame(true);
        // 控制裁剪框内是否显示网格
        options.setShowCropGrid(true);
        // 拖动框关闭
        options.setDragFrameEnabled(false);
        // 缩放开启
        options.setScaleEnabled(true);
        // With dragging, rotation and the bottom controls off, scaling is the only adjustment left
        // to the user.
        options.setRotateEnabled(false);
        options.setHideBottomControls(true);
        // Alpha is kept only for CUSTOMIZE_ORNAMENTS_BG; compressImage applies the same test to
        // setFocusAlpha.
        options.setUseAlpha(photoInfo.getUseType() == UploadPhotoInfo.UseType.CUSTOMIZE_ORNAMENTS_BG);

        boolean isHttp = PictureMimeType.isHttp(currentPath);
        String suffix = PictureMimeType.getLastImgType(currentPath);
        // The crop box keeps a width-to-height ratio of getCropProportion() to 1 and opens in
        // JcnStyleCropActivity, whose result comes back as UCrop.REQUEST_CROP.
        boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        // http paths, and content paths on Android Q and later, are parsed as URIs; otherwise the
        // path is treated as a local file. The output goes to the disk cache as a timestamp plus
        // the source's suffix.
        UCrop.of(isHttp || isAndroidQ && currentPath.startsWith("content://")
                        ? Uri.parse(currentPath) : Uri.fromFile(new File(currentPath)),
                Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(this),
                        System.currentTimeMillis() + suffix)))
                .withAspectRatio(photoInfo.getCropProportion(), 1)//  宽高比，最小范围1
                .withOptions(options)
                .start(this, JcnStyleCropActivity.class);
    }


    /**
     * Set by startJcnStyleCrop and read when the crop result arrives; it is the only link between
     * the two calls.
     */
    private LocalMedia currentSelect;


    /**
     * 裁剪结果的返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("BaseMediaActivity", "裁剪完成" + resultCode + " requestCode" + requestCode);


        // Only successful crop results are handled here; cancelled results and other request codes
        // get nothing beyond the superclass call.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {

                List<LocalMedia> selectList = new ArrayList<>();
                // The output path is stored on the same LocalMedia, which is wrapped in a one-item
                // list and compressed again with isCropResult true so the result goes to Unity.
                final Uri resultUri = UCrop.getOutput(data);
                String cutPath = resultUri.getPath();
                currentSelect.setCut(true);
                currentSelect.setCutPath(cutPath);
                selectList.add(currentSelect);
                compressImage(selectList, true);
            }
        }
    }


    /**
     * 整理和压缩图片
     *
     * @param result
     */
    protected void compressImage(List<LocalMedia> result, boolean isCropResult) {
        // Both outcomes reach onCompressResult, so a compression failure does not stop the flow.
        // On success the compressed list is passed on; on error the original list is passed on
        // unchanged.
        Luban.with(this)
                .loadMediaData(result)
                .ignoreBy(100) //小于该值则不用裁剪
                .setFocusAlpha(photoInfo.getUseType() == UploadPhotoInfo.UseType.CUSTOMIZE_ORNAMENTS_BG)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<LocalMedia> list) {
                        onCompressResult(list, isCropResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompressResult(result, isCropResult);
                    }
                }).launch();
    }

    private void onCompressResult(List<LocalMedia> list, boolean isCropResult) {
        // A cropped result ends the flow: the list is serialised with Gson, sent to the Unity
        // target in photoInfo, and the activity closes. Uncropped results go on to onResult.
        if (isCropResult) {
            String data = new Gson().toJson(list);
            UnityPlayer.UnitySendMessage(photoInfo.getBackClass(), photoInfo.getBackMethod(), data);
            finish();
            Log.d("BaseMediaActivity", "关闭页面");
        } else {
            onResult(list);
        }
    }

    /**
     * 处理剪切的逻辑
     *
     * @param images
     */
    protected void onResult(List<LocalMedia> images) {

        // The re-encoding runs on an IO thread, and onNext receives the same list with its items
        // changed in place.
        RxUtils.io(new RxUtils.RxSimpleTask<List<LocalMedia>>() {
            @NonNull
            @Override
            public List<LocalMedia> doSth(Object... objects) {
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    LocalMedia media = images.get(i);
                    // Items without a path are left untouched but stay in the list.
                    if (media == null
                            || TextUtils.isEmpty(media.getPath())) {
                        continue;
                    }
                    try {
                        // Each image is rescaled and rewritten as a JPEG named by the current
                        // millisecond time, and both the thumb path and the compress path then
                        // point to it.
                        Bitmap bitmap = ImgUtil.getScaledBmpByMax(media.getPath());
                        final String path = getExternalFilesDir(null) + File.separator + System.currentTimeMillis() + ".jpg";
                        if (!ImgUtil.saveBitmap(bitmap, path)) {
                            throw new IOException("can't write " + path);
                        }
                        media.setThumbPath(path);
                        media.setCompressPath(path);

                    } catch (Exception e) {
                        // Any failure, including a write that returns false, keeps the existing
                        // compress path and reuses it as the thumbnail.
                        media.setThumbPath(media.getCompressPath());
                    }
                }
                return images;
            }

            @Override
            public void onNext(List<LocalMedia> result) {
                super.onNext(result);
                toNextPage(result);
            }

        });
    }

    private void toNextPage(List<LocalMedia> result) {
        // The two background use types crop only the first item, re-entering startJcnStyleCrop.
        // Every other type shows the whole list in TakePhotoResultActivity.
        if (photoInfo.getUseType() == UploadPhotoInfo.UseType.CUSTOMIZE_ORNAMENTS_BG
                || photoInfo.getUseType() == UploadPhotoInfo.UseType.CUSTOMIZE_SCENES_BG) {
            startJcnStyleCrop(result.get(0));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectList", (Serializable) result);
            Intent intent = new Intent();
            intent.setClass(this, TakePhotoResultActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 188);        //跳转到结果页面，告诉安卓是否选了可以，是否合格
            // Zero animations make the switch to the result page instant.
            overridePendingTransition(0, 0);
        }
    }


    /**
     * 压缩图片
     *
     * @param path
     * @return
     */
    protected Bitmap compressImg(String path, String newPath) {
        // Tries the default scaled decode first; if it throws or yields null, the bitmap is read
        // straight from the file. It is then written to newPath with 80 passed to saveBitmap and
        // returned.
        Bitmap bitmap = null;
        //防止崩溃
        try {
            bitmap = ImgUtil.getScaledBmpByDefault(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            bitmap = STUtils.getBitmapFromFile(path);
        }

        ImgUtil.saveBitmap(bitmap, newPath, 80);
        return bitmap;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is cleared whenever a media activity is destroyed.
        Glide.get(this).clearMemory();
    }


}
