/*
 * A screen of three buttons that drive the library's entry points. One button asks for the CAMERA
 * permission and then opens the camera picker through JavaClassForUnity. Another opens multi-image
 * selection with crop settings sent as JSON. The third opens ShanYanLoginUtil's login screen. It
 * also holds a zip extractor that keeps entries inside the target folder and a status bar height
 * lookup. Its onActivityResult previews gallery results for request 188 and passes every result to
 * the Weibo authorization callback.
 */
package cn.j.lib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.j.lib.JavaClassForUnity;
import cn.j.lib.R;
import cn.j.lib.auth.OpenAuthShareManager;
import cn.j.lib.model.Notice;
import cn.j.lib.model.UploadPhotoInfo;
import cn.j.lib.utils.DeviceUtil;
import cn.j.lib.utils.ImgUtil;
import cn.j.lib.utils.ShanYanLoginUtil;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.sina.weibo.sdk.openapi.IWBAPI;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainActivity extends AppCompatActivity {
    private boolean show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //设置内容全屏
        DeviceUtil.requestWindowFullFeature(true,MainActivity.this);
        //设置刘海屏全屏状态
        DeviceUtil.useDisplayCutoutMode(true,MainActivity.this);
        // Both button handlers share one JavaClassForUnity and one UploadPhotoInfo, so settings
        // persist across clicks. For example, after a select click sets minSelectNum 3 and
        // backClass "dada", a later camera click still sends those values, now with camera true
        // and use type PINCH_FACE.
        JavaClassForUnity javaClassForUnity = new JavaClassForUnity();
        javaClassForUnity.initThirdSdk(true,"1.11");
        UploadPhotoInfo uploadPhotoInfo = new UploadPhotoInfo();
        findViewById(R.id.take_pic_button).setOnClickListener(v -> {
            // RxPermissions emits one Boolean for the single requested permission, and onNext acts
            // on it.
            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            // When granted, the license check runs before the picker opens in
                            // camera mode. When denied, a toast is shown and the whole activity
                            // finishes.
                            if (granted) {
                                javaClassForUnity.checkSensTimeLic("https://static.example/other/faceshop/210910/1226/1f1972823128462b.lic");
                                uploadPhotoInfo.setCamera(true);
                                uploadPhotoInfo.setUseType(UploadPhotoInfo.UseType.PINCH_FACE);
                                javaClassForUnity.openMediaForUnity(MainActivity.this,new Gson().toJson(uploadPhotoInfo));
                            } else {
                                ToastManage.s(MainActivity.this, MainActivity.this.getString(R.string.picture_camera));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        });
        findViewById(R.id.select_pic_button).setOnClickListener(v -> {
            uploadPhotoInfo.setBackClass("dada");
            uploadPhotoInfo.setBackMethod("dada");
            uploadPhotoInfo.setCamera(false);
            uploadPhotoInfo.setMinSelectNum(3);
            uploadPhotoInfo.setUseType(UploadPhotoInfo.UseType.COMMON_SEND);
            uploadPhotoInfo.setCropProportion(0.4f);
            javaClassForUnity.openMediaForUnity(this,new Gson().toJson(uploadPhotoInfo));
        });

        // Despite the button's id, this opens the login screen through ShanYanLoginUtil with the
        // panel name "UI_LoginPanel".
        findViewById(R.id.select_video_button).setOnClickListener(v ->
                ShanYanLoginUtil.openLoginActivity(MainActivity.this,"UI_LoginPanel")
        );
    }

    private void changeViewHeight(View view){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = getStatusBarHeight(this) + 849;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when it
     * is not found, and then the result stays 0.
     */
    public int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void selectPicture(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)// 主题样式
                .isCamera(false)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .compress(true)
                .forResult(188);
    }

    private void drawBanner(){

        Notice notice = new Notice();
        notice.setSenderId(2L);
        notice.setSenderName("大声发大财道撒大");
        notice.setContent("钱大所大所大大大所大所大所多");
        notice.setAcceptIconShow(1);
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add("https://static.example/img/testfaceshop/190923/1713/66623938da874c10.png");
        imageUrls.add("https://static.example/img/testfaceshop/190923/1713/66623938da874c10.png");
        notice.setImgs(imageUrls);

        ImageView imageView = findViewById(R.id.imageView);
        ImgUtil.drawBannerImage(notice,imageView);
        try {
            unzipFile(new File("/storage/emulated/0/at/70_1572253795000_material.zip"),"/storage/emulated/0/Android/data/cn.j.yoyo/files/ABDownload/Material/72_1572253864000_material1/");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压zip
     * @param zipFile zip
     * @param folderPath 解压目标路径
     * @throws IOException
     */
    public static void unzipFile(File zipFile, String folderPath) throws IOException {
        FileInputStream fileIn = null;
        BufferedInputStream bufferedIn = null;
        ZipInputStream zipIn = null;
        try {
            fileIn = new FileInputStream(zipFile);
            bufferedIn = new BufferedInputStream(fileIn);
            zipIn = new ZipInputStream(bufferedIn);
            File desDir = new File(folderPath);
            desDir.mkdirs();
            // A trailing separator keeps the prefix check from matching a sibling folder. For a
            // target of /a/b, an entry that resolves to /a/bc/x fails startsWith("/a/b/"), even
            // though it starts with "/a/b".
            String desDirPath = desDir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zipIn.getNextEntry()) != null) {
                // Entry names are resolved against desDir and then canonicalized, so a name such
                // as "../x" resolves outside the target and fails the check below.
                File desFile = new File(desDir, entry.getName());
                // 跳过解压到目标目录之外的条目
                if (!desFile.getCanonicalPath().startsWith(desDirPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    desFile.mkdirs();
                } else {
                    File fileParentDir = desFile.getParentFile();
                    // An archive may list a file without a separate directory entry, so the parent
                    // folder is created on demand.
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                    FileOutputStream out = new FileOutputStream(desFile);
                    try {
                        int realLength;
                        // read returns -1 at the end of the current entry, not the whole archive.
                        // The same buffer is reused for every entry.
                        while ((realLength = zipIn.read(buffer)) != -1) {
                            out.write(buffer, 0, realLength);
                        }
                    } finally {
                        out.close();
                    }
                }
                long time = entry.getTime();
                // getTime returns -1 when the archive stores no time, so only positive times are
                // applied, to files and directories alike.
                if (time > 0L) {
                    desFile.setLastModified(time);
                }
            }
        } finally {
            try {
                // Closing the ZipInputStream also closes the streams it wraps. The later calls
                // cover a constructor that failed partway, for example when the FileInputStream
                // opened but the wrapping stream was never created.
                if (zipIn != null) {
                    zipIn.close();
                }
                if (bufferedIn != null) {
                    bufferedIn.close();
                }
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (IOException ignored) {
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview changes only for a successful result with request code 188, the code the
        // gallery request in this class uses.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188){
                // 图片选择
                final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 预览
                String thumbPath = selectList.get(0).getThumbPath();
                File file = new File(thumbPath);
                Uri uri = Uri.fromFile(file);
                ((ImageView) findViewById(R.id.imageView)).setImageURI(uri);
                ((ImageView) findViewById(R.id.imageView)).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PictureSelector.create(MainActivity.this).externalPicturePreview(1, selectList);
                            }
                        });
            }
        }

        //新浪微博用
        Log.d("新浪微博", "获取到的用户信息是3");

        // This runs for every result whatever its request code, leaving the Weibo SDK to pick out
        // its own authorization reply; any exception is only logged.
        try {
            IWBAPI mWBAPI = OpenAuthShareManager.getInstance().getWbapi();
            if (mWBAPI != null) {
                mWBAPI.authorizeCallback(requestCode, resultCode, data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
