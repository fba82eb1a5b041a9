/*
 * Shares files, images and web pages to QQ through the Tencent SDK and returns the codes
 * OpenAuthShareManager expects: 0 when started, 1 when QQ is missing, 2 on failure. Image and web
 * shares build a parameter Bundle and post shareToQQ to the UI thread. The SDK's answer comes back
 * through qqShareListener to the listener held in the base class. An image share can take two
 * passes: when getBitmapPath answers "download", its callback later calls shareImage again with a
 * saved local path.
 */
package cn.j.lib.auth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.j.lib.auth.inner.IShare;
import cn.j.lib.net2.support.JcnIOListener;
import cn.j.lib.utils.ShareUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

public class QQShareImpl extends BaseShareImpl {
    /**
     * Sent as appName in every bundle this class builds.
     */
    public static final String APP_NAME = "返回2号星球";
    private Tencent mTencent;
    /**
     * Sent as cflag in both image and web page bundles; nothing in this class changes it.
     */
    private int mExtarFlag = 2;

    public QQShareImpl(Tencent tencent) {
        mTencent = tencent;
    }

    @Override
    public int shareFile(Activity activity, String filePath) {
        if (activity == null || mTencent == null) return 2;
        //判断是否安装qq客户端
        if (!isQQInstalled(activity)) return 1;
        File file = new File(filePath);
        // Only the file's existence is checked here; shareToNative does the actual handoff and
        // always leads to a return of 0.
        if (!file.exists()) return 2;
        shareToNative(activity, filePath, OpenAuthShareManager.ShareChannel.QQ);
        return 0;
    }

    @Override
    public int shareImage(final Activity activity, final String finalImgPath, final String title, Bitmap bitmap, final IShare.ImageFormat format) {
        if (activity == null || mTencent == null) return 2;
        //判断是否安装qq客户端
        if (!isQQInstalled(activity)) return 1;
        // localUrl is either the "download" marker, meaning the result arrives through the
        // callback, or a path that can be used now.
        final String localUrl=getBitmapPath(finalImgPath, new JcnIOListener<Bitmap>() {
            @Override
            public void onComplete(Bitmap bitmap) {
                // Saves the fetched bitmap locally and reruns shareImage with that path, so the
                // second pass goes through every check again.
                String localShareUrl = ShareUtil.saveShareBitmap(activity, bitmap, finalImgPath);
                shareImage(activity, localShareUrl, title, null, format);
            }

            @Override
            public void onError(Throwable e) {
                // Reruns with an empty path, which makes the second pass share the default icon
                // instead of failing.
                shareImage(activity, "", title, null, format);
            }
        });
        // Returns 0 so that the caller reports nothing yet; the real share starts from the
        // callback.
        if ("download".equals(localUrl)) return 0;
        // An empty path (the download or its saving failed) shares the default icon below.
        File file = new File(localUrl);
        // A non-empty path to a file that does not exist gives 2. An empty path passes this check
        // and uses the default icon.
        if (!TextUtils.isEmpty(localUrl) && !file.exists()) return 2;
        Bundle params = new Bundle();
        params.putInt("req_type", 5);//分享的类型
        params.putString("imageLocalUrl", TextUtils.isEmpty(localUrl) ? "http://image.sample.example/static/imgs/wxgame/yoyo2d/defaultIcon.png" : localUrl);//分享本地图片路径和网络图片
        params.putString("appName", APP_NAME);
        params.putInt("cflag", mExtarFlag);
        doShareToQQ(params, activity);
        return 0;

    }

    @Override
    public int shareWebPage(Activity activity, String title, String summary, String targetUrl, Bitmap bitmap, String imageUrl) {
        if (activity == null || mTencent == null) return 2;
        //判断是否安装qq客户端
        if (!isQQInstalled(activity)) return 1;
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1); //分享的类型
        // Falls back to a default title; summary, targetUrl and imageUrl likewise get defaults, so
        // the bundle holds no null strings.
        bundle.putString("title", TextUtils.isEmpty(title) ? "2号星球" : title);
        summary = TextUtils.isEmpty(summary) ? "" : summary;
        // Caps the summary at 256 characters: 300 characters become the first 256, and exactly 256
        // or fewer are kept as they are.
        summary = TextUtils.isEmpty(summary) || summary.length() < 256 ? summary : summary.substring(0, 256);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", TextUtils.isEmpty(targetUrl) ? "" : targetUrl);
        bundle.putString("imageUrl", TextUtils.isEmpty(imageUrl) ? "http://image.sample.example/static/imgs/wxgame/yoyo2d/defaultIcon.png" : imageUrl);//分享p图片网络地址
        bundle.putString("appName", APP_NAME);
        bundle.putInt("cflag", mExtarFlag);
        doShareToQQ(bundle, activity);
        return 0;
    }


    /**
     * Forwards the SDK result to the share listener only if one has been set; warnings are ignored
     * and errors are logged first.
     */
    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (mShareListener != null) {
                mShareListener.onCancel();
            }
        }

        @Override
        public void onComplete(Object response) {
            if (mShareListener != null) {
                mShareListener.onComplete();
            }
        }

        @Override
        public void onError(UiError e) {
            Log.e("share", e.toString());
            if (mShareListener != null) {
                mShareListener.onError();
            }
        }

        @Override
        public void onWarning(int i) {
        }

    };

    /**
     * The share is posted to the UI thread, and mTencent is checked again when the task runs.
     */
    private void doShareToQQ(final Bundle params, final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    mTencent.shareToQQ(activity, params, qqShareListener);
                }
            }
        });
    }
}
