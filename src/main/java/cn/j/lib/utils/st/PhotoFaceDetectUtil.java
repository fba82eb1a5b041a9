/*
 * Detects one face in a still image with a native human action handle, loaded from a picture model
 * when the object is built. detect(String) reads the file's rotation degree and decodes a scaled
 * bitmap. detect(Bitmap) turns the bitmap into a byte buffer, and processImageData passes the
 * buffer, the size and an orientation derived from the degree to the handle. The first face found
 * becomes an STFace106. Buffer, size and degree live in fields, so calling detect(Bitmap) directly
 * reuses the degree from the last detect(String), or 0 at first.
 */
package cn.j.lib.utils.st;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import cn.j.lib.utils.ImgUtil;
import cn.j.muses.model.STFace106;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobile106;
import com.sensetime.stmobile.model.STMobileFaceInfo;
import com.sensetime.stmobile.utils.STLicenseUtils;
import com.sensetime.stmobile.utils.STLogUtils;
import com.sensetime.stmobile.utils.STUtils;

public class PhotoFaceDetectUtil {
    private static final String TAG = "PhotoFaceDetectUtil";

    private byte[] mImageBuff = null;
    private int mImageWidth;
    private int mImageHeight;
    private Context mContext;

    private STMobileFaceInfo mFaceInfo;
    private int mHumanActionCreateConfig = 327744;
    private long mHumanActionDetectConfig = 1L;
    private STMobileHumanActionNative mSTMobileHumanActionNative = new STMobileHumanActionNative();
    //获取图片旋转角度
    private int degree;

    /**
     * JSON settings handed unchanged to YoyoJni.getImageQuality by PreviewFaceDetector; nothing in
     * this class reads it.
     */
    public static String detectParams = "{\"resolution\":150,\"face_ratio\":[0.2,0.85],\"yaw_range\":[-8,8],\"pitch_range\":" +
            "{\"picture\":[1.5,2.1],\"camera\":[-4,20]},\"occluse\":{\"eye\":3,\"face\":10},\"intensity\":" +
            "{\"low\":90,\"low_ratio\":0.6,\"high\":230,\"high_ratio\":0.3},\"light\":{\"threshold\":170,\"diff\":60},\"open_mouth\":0.3,\"blurTh\":10}";

    public PhotoFaceDetectUtil(Context context) {
        this.mContext = context;
        // The handle is created only here, so a failed license check leaves it without
        // createInstanceFromAssetFile for every later detect.
        initHumanAction();
    }

    public int getmImageHeight() {
        return mImageHeight;
    }

    public int getmImageWidth() {
        return mImageWidth;
    }


    /**
     * 转换point浮点信息
     *
     * @param ratio 比率
     */
    public float[] convertFloat(PointF[] point, float ratio) {
        // The output interleaves x and y, each scaled by ratio. Example: (1,2),(3,4) with ratio 0.5
        // gives [0.5, 1, 1.5, 2]. point must not be null here, while convertPoint returns null for
        // null.
        float[] pointfloat = new float[point.length * 2];
        for (int i = 0; i < point.length; i++) {
            pointfloat[i * 2] = point[i].x * ratio;
            pointfloat[i * 2 + 1] = point[i].y * ratio;
        }
        return pointfloat;
    }

    /**
     * 转换point
     *
     * @param ratio 比率
     */
    public PointF[] convertPoint(PointF[] point, float ratio) {
        // Builds new PointF objects, so the input array and its points are left as they are.
        // Example: (2, 4) with ratio 1.5 gives (3, 6).
        PointF[] pointfloat = null;
        if (point != null) {
            pointfloat = new PointF[point.length];
            for (int i = 0; i < point.length; i++) {
                PointF pointf = new PointF();
                pointf.x = point[i].x * ratio;
                pointf.y = point[i].y * ratio;
                pointfloat[i] = pointf;
            }
        }
        return pointfloat;
    }

    public STFace106 detect(String imageFile) {
        Bitmap bitmap = null;
        // 获取照片角度
        degree = PictureFileUtils.readPictureDegree(imageFile);
        try {
            bitmap = ImgUtil.getScaledBmpByDefault(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
            //缩放图片出错时使用原图片
            bitmap = STUtils.getBitmapFromFile(imageFile);
        }
        // If both decodes yield null, the next method returns null without detecting.
        return detect(bitmap);
    }

    public STFace106 detect(Bitmap bitmap) {
        STFace106 face = null;
        if (bitmap != null) {
            try {
                mImageHeight = bitmap.getHeight();
                mImageWidth = bitmap.getWidth();

                // Width and height are stored before the buffer, and processImageData reads all
                // three from the fields. Any exception, including one from a handle that destory
                // has set to null, makes this return null.
                mImageBuff = STUtils.getBGRFromBitmap(bitmap);
                STMobile106 face106 = processImageData();
                if (face106 != null) {
                    face = new STFace106(face106.getRect(), face106.getScore(), face106.getPoints_array(),
                            face106.getYaw(), face106.getPitch(), face106.getRoll(), face106.getEye_dist(),
                            face106.getID(), face106.getVisibilityArray());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return face;
    }

    //一定要销毁变量,如图片
    public void release() {
        // Unlike destory, this keeps the handle reference after destroyInstance.
        mImageBuff = null;
        if (mSTMobileHumanActionNative != null) {
            mSTMobileHumanActionNative.destroyInstance();
        }
    }

    private void initHumanAction() {
        if (!STLicenseUtils.checkLicense(mContext)) {
            return;
        }
        // 静态图模式
        int result = mSTMobileHumanActionNative.createInstanceFromAssetFile("M_SenseME_Face_Picture_5.3.3.model", mHumanActionCreateConfig, mContext.getAssets());
        STLogUtils.i("PhotoFaceDetectUtil", "create human action handle result: %d", result);
        // A result of 0 means the create succeeded. Only then are the parameters set, and each
        // call's return value is logged.
        if (result == 0) {
            STLogUtils.i(TAG, "setParams ", mSTMobileHumanActionNative.setParam(9, 3.0f));
            STLogUtils.i(TAG, "setParams ", mSTMobileHumanActionNative.setParam(8, 1.0f));
            STLogUtils.i(TAG, "setParams ", mSTMobileHumanActionNative.setParam(18, 1.0f));
            STLogUtils.i(TAG, "setParams ", mSTMobileHumanActionNative.setParam(17, 1.0f));
            STLogUtils.i(TAG, "setParams ", mSTMobileHumanActionNative.setParam(15, 2.0f));
        }
    }

    private STMobile106 processImageData() {
        int orientation = 0;
        // Degrees 90, 180 and 270 map to orientation 1, 2 and 3. A degree of 0, or any other
        // value, stays 0.
        switch (degree) {
            case 90:
                orientation = 1;
                break;
            case 180:
                orientation = 2;
                break;
            case 270:
                orientation = 3;
                break;
        }
        long start_human_action_detect = System.currentTimeMillis();
        Log.d("图片角度 = ", degree + "");
        // 注：此处设置从BGR数据检测
        STHumanAction result_emotion = mSTMobileHumanActionNative.humanActionDetect(mImageBuff, 5, mHumanActionDetectConfig, orientation, mImageWidth, mImageHeight);

        long human_action_detect_cost_time = System.currentTimeMillis() - start_human_action_detect;
        STLogUtils.i("PhotoFaceDetectUtil", "human action detect cost time: %d", human_action_detect_cost_time);
        // The first result only decides whether to go on. The face is read from a second detect
        // call on the same buffer.
        if (result_emotion != null) {
            STHumanAction temp = mSTMobileHumanActionNative.humanActionDetect(mImageBuff, 5, mHumanActionDetectConfig, orientation, mImageWidth, mImageHeight);
            return drawHumanActionResults(temp, mImageWidth, mImageHeight);
        }
        return null;
    }

    private STMobile106 drawHumanActionResults(STHumanAction result, int imageWidth, int imageHeight) {
        if (result == null) {
            return null;
        }
        STMobile106 face106 = null;
        // Only the first face is used, and only when faceCount is positive and faces is non-empty.
        // mFaceInfo is updated along the way.
        if (result.faceCount > 0) {
            mFaceInfo = result.getFaceInfos()[0];
            if (result.faces.length > 0) {
                face106 = result.faces[0].getFace();
            }
        }
        return face106;
    }

    /**
     * Setting the handle to null makes a second call do nothing. Later detect calls then end in
     * the catch of detect(Bitmap) and return null.
     */
    public void destory() {
        if (mSTMobileHumanActionNative != null) {
            mSTMobileHumanActionNative.destroyInstance();
            mSTMobileHumanActionNative = null;
        }
    }
}
