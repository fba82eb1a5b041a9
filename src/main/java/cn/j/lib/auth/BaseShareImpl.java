/*
 * Gives share implementations a listener slot, checks for whether target apps are installed, and a
 * direct ACTION_SEND path that opens a target app's share screen with a local file. getBitmapPath
 * lets subclasses accept either a local path or an http(s) link. A link is downloaded and decoded
 * on the io scheduler, the bitmap is delivered to the listener on the main thread, and the method
 * itself returns at once. Text sharing throws unless a subclass overrides it.
 */
package cn.j.lib.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.j.lib.auth.inner.IShare;
import cn.j.lib.auth.inner.IShareListener;
import cn.j.lib.net2.HttpApi;
import cn.j.lib.net2.support.JcnIOListener;
import cn.j.lib.utils.DeviceUtil;
import cn.j.lib.utils.MediaUtils;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 分享的基本处理
 */
public abstract class BaseShareImpl implements IShare {
    protected IShareListener mShareListener;

    /**
     * 解析url，如果是http开头的链接则下载为bitmap，回调返回bitmap，然后返回download
     *
     * @return download / path
     */
    protected String getBitmapPath(String path, final JcnIOListener<Bitmap> listener) {
        // The download starts only when a listener exists to receive the result; a link with a
        // null listener is returned unchanged, as if it were a path.
        if (isHTTP(path) && null != listener) {
            HttpApi.getInstance().downloadFileFromNet(path).subscribeOn(Schedulers.io())
                    .map(new Func1<ResponseBody, Bitmap>() {
                        @Override
                        public Bitmap call(ResponseBody responseBody) {
                            try {
                                // The body is closed in finally, so the connection is released
                                // even if decoding throws; decodeStream yields null for data it
                                // cannot decode.
                                return BitmapFactory.decodeStream(responseBody.byteStream());
                            } finally {
                                responseBody.close();
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
                @Override
                public void onError(Throwable e) {
                    Log.d("share", "下载bitmap失败" + e.getMessage());
                    listener.onError(e);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    Log.d("share", "下载到bitmap" + bitmap);
                    listener.onComplete(bitmap);
                }
            });
            // This marker tells the caller that the image will arrive through the listener, not
            // through this return value.
            return "download";
        }
        return path;
    }

    @Override
    public void setShareListener(IShareListener listener) {
        mShareListener = listener;
    }

    @Override
    public void shareText(Activity context, String msg) throws Exception {
        // Throws unless a subclass overrides it.
        throw new Exception();
    }

    /**
     * 检查是否安装了QQ
     */
    protected boolean isQQInstalled(Context context) {
        return null != DeviceUtil.getPackgeInfo(context, "com.tencent.mobileqq");
    }

    /**
     * 检查是否安装了微博
     */
    protected boolean isSinaInstalled(Context context) {
        return null != DeviceUtil.getPackgeInfo(context, "com.sina.weibo");
    }

    /**
     * 直接通过Native API  分享本地文件
     */
    protected void shareToNative(Activity context, String path, OpenAuthShareManager.ShareChannel channel) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0或以上系统分享方式
            intent.putExtra(Intent.EXTRA_STREAM, MediaUtils.getFileContentUri(context, path));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        intent.setType(MediaUtils.getMimeType(path));
        // The explicit component skips the chooser and opens that app's share screen directly;
        // startActivity throws ActivityNotFoundException if the app or activity is absent.
        intent.setComponent(getPlatformComp(channel));
        context.startActivity(intent);
    }

    /**
     * Maps each supported share channel to a package and activity pair; any other channel yields a
     * component with empty names.
     */
    private ComponentName getPlatformComp(OpenAuthShareManager.ShareChannel shareChannel) {
        if (shareChannel.equals(OpenAuthShareManager.ShareChannel.WXFRIEND)) {
            return new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");
        } else if (shareChannel.equals(OpenAuthShareManager.ShareChannel.WXCIRCLE)) {
            return new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else if (shareChannel.equals(OpenAuthShareManager.ShareChannel.SINA)) {
            return new ComponentName("com.sina.weibo",
                    "com.sina.weibo.composerinde.ComposerDispatchActivity");
        } else if (shareChannel.equals(OpenAuthShareManager.ShareChannel.QQ)) {
            return new ComponentName("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity");
        } else if (shareChannel.equals(OpenAuthShareManager.ShareChannel.QZONE)) {
            return new ComponentName("com.qzone",
                    "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
        } else {
            return new ComponentName("", "");
        }
    }

    /**
     * 判断 路径 是否为网络链接
     */
    public static boolean isHTTP(String path) {
        if (TextUtils.isEmpty(path)) {// 排除 path 为null 或空字符串的情况
            return false;
        }
        return path.toLowerCase().startsWith("http://") || path.toLowerCase().startsWith("https://");
    }

}
