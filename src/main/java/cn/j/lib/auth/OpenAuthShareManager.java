/*
 * Sets up the WeChat, QQ and Weibo SDK objects once per process and sends login and share requests
 * from Unity to per-platform helpers. init creates the three SDK objects together with their share
 * helpers, so it must run before authLogin, the doShare methods or initOpenidAndToken can do
 * useful work. The auth helpers are created lazily around those SDK objects. Login results go back
 * to Unity through one shared listener, while each share call builds a fresh ShareListener that
 * shows a toast. The share helpers return 0 when a share started, 1 when the client app is missing
 * and 2 on failure, and the doShare methods turn those codes into listener calls.
 */
package cn.j.lib.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.lib.auth.inner.IOpenAuth;
import cn.j.lib.auth.inner.IOpenAuthListener;
import cn.j.lib.auth.inner.IOpenAuthShareBase;
import cn.j.lib.auth.inner.IShare;
import cn.j.lib.auth.inner.IShareListener;
import cn.j.lib.ui.activity.TencentEntryActivity;

import com.sina.weibo.sdk.a_2;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * 注册第三方 暂时全部初始化。
 */
public class OpenAuthShareManager implements IOpenAuthShareBase {
    /**
     * Auth helpers built on first use by the getters below; the Sina and Tencent ones keep the SDK
     * object that existed when they were first built.
     */
    private SinaAuthImpl mOpenSina;
    private WeChatAuthImpl mOpenWeChat;
    private TencentAuthImpl mOpenTencent;
    //sina
    private IWBAPI mWeiboShareAPI;

    /**
     * Login type codes that authLogin compares with the string passed in from Unity; any other
     * value falls through the switch and does nothing.
     */
    public static final String LOGINYPE_WX = "1";
    public static final String LOGINYPE_QQ = "4";
    public static final String LOGINYPE_SINA = "3";
    /**
     * Login results go to Unity, to the "UI_LoginPanel" object. A failure sends only the code as
     * text; statusCode is not forwarded.
     */
    private IOpenAuthListener openAuthListener = new IOpenAuthListener() {
        @Override
        public void onAuthComplete(int code, String result) {
            UnityPlayer.UnitySendMessage("UI_LoginPanel", "onAuthSuccess", result);
        }

        @Override
        public void onAuthFailure(int code, int statusCode) {
            UnityPlayer.UnitySendMessage("UI_LoginPanel", "onAuthFail", code + "");
        }
    };
    //qq
    private Tencent mTencent;
    /**
     * Created by registerWXToApp and null until init has run; authLogin dereferences it without a
     * null check.
     */
    private IWXAPI mWxapi;


    //分享引用
    private IShare mWXFriendShareImpl;
    /**
     * Each share helper is created in the same register step as its SDK object, so all five stay
     * null before init, and the share methods below then return 2.
     */
    private IShare mWXCircleShareImpl;
    private IShare mQQShareImpl;
    private IShare mQZoneShareImpl;
    private IShare mSinaShareImpl;


    /**
     * The holder class is loaded only when getInstance first reads it, and JVM class
     * initialisation guarantees the single instance is built exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static OpenAuthShareManager instance = new OpenAuthShareManager();
    }


    public static OpenAuthShareManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private OpenAuthShareManager() {
    }

    /**
     * Each register step is guarded by a null check, so calling init again reuses the existing SDK
     * objects and helpers. The Sina step blocks the calling thread until its retry loop ends.
     * Returns this so callers can chain calls.
     */
    public OpenAuthShareManager init(Activity activity) {
        registerWXToApp(activity);
        registerTencentQQToApp(activity);
        registerSinaToApp(activity);
        return this;
    }

    public IWXAPI getWxapi() {
        return mWxapi;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public IWBAPI getWbapi() {
        return mWeiboShareAPI;
    }


    /**
     * The WeChat helper is built without an SDK object, so it can be created before init.
     */
    private IOpenAuth getOpenWeChatAuth() {
        if (mOpenWeChat == null) {
            mOpenWeChat = new WeChatAuthImpl();
        }
        return mOpenWeChat;
    }

    /**
     * The Tencent instance is captured only on the first call, so a call made before init leaves
     * the helper holding null for good. The activity, by contrast, is replaced on every call, so
     * the helper always uses the latest one.
     */
    private IOpenAuth getOpenTencentAuth(Activity activity) {
        if (mOpenTencent == null) {
            mOpenTencent = new TencentAuthImpl(getTencent());
        }
        if (mOpenTencent != null) {
            mOpenTencent.setActivity(activity);
        }
        return mOpenTencent;
    }

    /**
     * Caches the helper in the same way as the Tencent getter: a helper first built before init
     * keeps a null Weibo API object.
     */
    public SinaAuthImpl getOpenSinaAuth() {
        if (mOpenSina == null) {
            mOpenSina = new SinaAuthImpl(getWbapi());
        }
        return mOpenSina;
    }


    /**
     * Passes the code and state from WeChat's response to the same cached helper that authWeChat
     * used, so the result reaches that helper's listener.
     */
    public void onGetWeChatOpenAuthInfo(String code, String state) {
        getOpenWeChatAuth().onGetOpenAuthInfo(code, state);
    }

    /**
     * Goes through a static method of WeChatShareImpl rather than through the mWXCircleShareImpl
     * or mWXFriendShareImpl instances.
     */
    public void onWeChatShareResp(int errCode) {
        WeChatShareImpl.onShareResp(errCode);
    }

    /**
     * Weibo's share answers go to this callback (JcnMainActivity hands them on).
     */
    public WbShareCallback getSinaShareCallback() {
        // The cast assumes the Weibo helper is a SinaShareImpl, which registerSinaToApp
        // guarantees; before init the field is null, so null is returned.
        return (SinaShareImpl) mSinaShareImpl;
    }


    /**
     * Precondition: init has run. The WeChat and QQ install checks call getWxapi and getTencent
     * without null checks and would throw otherwise. The toasts are posted to Unity's current
     * activity with runOnUiThread because this method may be called off the UI thread. The QQ path
     * does not call authTencent here; it opens TencentEntryActivity as a new task.
     */
    public void authLogin(String typeLogin) {
        switch (typeLogin) {
            case LOGINYPE_WX:
                //微信
                Log.d("OpenAuthShareManager","开始调用微信");
                if (!getWxapi().isWXAppInstalled()) {
                    UnityPlayer.currentActivity.runOnUiThread(() -> Toast.makeText(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getString(R.string.not_install_wx), Toast.LENGTH_SHORT).show());
                    return;
                }
                authWeChat();
                break;
            case LOGINYPE_QQ:
                Log.d("OpenAuthShareManager","开始调用QQ");
                //qq
                if (!getTencent().isQQInstalled(UnityPlayer.currentActivity)) {
                    UnityPlayer.currentActivity.runOnUiThread(() -> Toast.makeText(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getString(R.string.not_install_qq), Toast.LENGTH_SHORT).show());
                    return;
                }

                CreateEntryActivity(TencentEntryActivity.class);
                break;
            case LOGINYPE_SINA:
                //sina
                Log.d("OpenAuthShareManager","开始调用微博");
                // When the Weibo API object is null, the install check is skipped and authSina
                // still runs, using a helper built around null.
                if (getWbapi() != null && !getWbapi().isWBAppInstalled()) {
                    UnityPlayer.currentActivity.runOnUiThread(() -> Toast.makeText(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getString(R.string.not_install_wb), Toast.LENGTH_SHORT).show());
                    return;
                }
                authSina();
                break;
        }
    }


    /**
     * WeChat login; the result reaches Unity through openAuthListener.
     */
    @Override
    public void authWeChat() {
        getOpenWeChatAuth().auth(openAuthListener);

    }

    /**
     * The activity is stored on the Tencent helper before auth is started, because
     * getOpenTencentAuth sets it on every call.
     */
    public void authTencent(Activity activity) {
        getOpenTencentAuth(activity).auth(openAuthListener);

    }

    public void authSina() {
        getOpenSinaAuth().auth(openAuthListener);
    }

    /**
     * Starts the activity from the application context, which Android allows only with
     * FLAG_ACTIVITY_NEW_TASK; without that flag startActivity fails.
     */
    public void CreateEntryActivity(Class<?> entryCls) {

        Intent intent = new Intent(JcnApplication.getAppContext(),entryCls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JcnApplication.getAppContext().startActivity(intent);

    }


    /**
     * 注册微信
     *
     * @param context
     * @return
     */
    private IWXAPI registerWXToApp(Context context) {
        // Guards against creating and registering a second WeChat API object when init is called
        // again.
        if (mWxapi == null) {
            mWxapi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID", false);
            mWxapi.registerApp("WECHAT_APP_ID");
            mWXFriendShareImpl = new WeChatFriendShareImpl(mWxapi);
            mWXCircleShareImpl = new WeChatCircleShareImpl(mWxapi);
        }
        return mWxapi;
    }

    /**
     * 注册QQ
     *
     * @param context
     * @return
     */
    private Tencent registerTencentQQToApp(Context context) {
        if (mTencent == null) {
            // The file provider authority is the package name plus ".fileProvider", so it has to
            // match a FileProvider authority declared for the app.
            mTencent = Tencent.createInstance("QQ_APP_ID", context, JcnApplication.getAppContext().getPackageName() + ".fileProvider");
            mQQShareImpl = new QQShareImpl(mTencent);
            mQZoneShareImpl = new QZoneShareImpl(mTencent);
        }
        return mTencent;
    }

    /**
     * 注册微博
     *
     * @param activity
     * @return
     */
    private IWBAPI registerSinaToApp(Activity activity) {
        if (mWeiboShareAPI == null) {
            AuthInfo authInfo = new AuthInfo(activity, "WEIBO_APP_KEY", "http://www.sample.example/", "");//SCOPE
            mWeiboShareAPI = WBAPIFactory.createWBAPI(activity);
            mWeiboShareAPI.registerApp(activity, authInfo);
            mSinaShareImpl = new SinaShareImpl(mWeiboShareAPI);
            // 反复调用直到不再抛出异常,每次失败后等待50毫秒
            boolean pass = true;
            // The loop has no retry count. After each failure it sleeps 50 ms on the calling
            // thread, so init returns only once the call completes without throwing. An interrupt
            // during the sleep is printed and the loop simply continues.
            while (pass) {
                try {
                    a_2.b();
                    pass = false;
                } catch (Exception e) {
                    pass = true;
                    Log.d("新浪微博", "开始循环");
                    try {
                        Thread.sleep(50L);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // pass is false only after a call has succeeded, so the completion log is written
                // once, on the last pass.
                if (!pass) {
                    Log.d("新浪微博", "循环完成");
                }
            }
        }
        return mWeiboShareAPI;
    }

    /**
     * Each call creates a new ShareListener bound to the given activity. Code 1 becomes a
     * per-channel please-install toast, any other non-zero code becomes onError, and 0 leaves the
     * outcome to the helper's later callback. Example: QQ not installed gives 1 from shareQQImage
     * and shows the QQ install message. Exceptions thrown by a helper, or a null shareChannel
     * failing on equals, are caught and also reported as onError.
     */
    public void doShareImage(final Activity activity, ShareChannel shareChannel, final String imagePath, final String title) {

        IShareListener shareListener = new ShareListener(activity);

        int shareResult = 0;
        try {
            if (shareChannel.equals(ShareChannel.QQ)) {
                shareResult = shareQQImage(activity, imagePath, title, shareListener);
            } else if (shareChannel.equals(ShareChannel.QZONE)) {
                shareResult = shareQZoneImage(activity, imagePath, title, shareListener);
            } else if (shareChannel.equals(ShareChannel.SINA)) {
                shareResult = shareSinaImage(activity, imagePath, title, shareListener);
            } else if (shareChannel.equals(ShareChannel.WXFRIEND)) {
                shareResult = shareWXFriendImage(activity, imagePath, title, shareListener);
            } else if (shareChannel.equals(ShareChannel.WXCIRCLE)) {
                shareResult = shareWXCircleImage(activity, imagePath, title, shareListener);
            }
            if (shareResult != 0) {
                if (shareResult == 1) {
                    shareListener.onNotInstalled(shareChannel.getNotInstalledStringWithChannel(activity));
                } else {
                    shareListener.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareListener.onError();
        }
    }

    /**
     * Same dispatch and code mapping as doShareImage, applied to file shares.
     */
    public void doShareFile(final Activity activity, ShareChannel shareChannel, final String filePath) {
        IShareListener shareListener = new ShareListener(activity);
        int shareResult = 0;
        try {
            if (shareChannel.equals(ShareChannel.QQ)) {
                shareResult = shareQQFile(activity, filePath, shareListener);
            } else if (shareChannel.equals(ShareChannel.QZONE)) {
                shareResult = shareQZoneFile(activity, filePath, shareListener);
            } else if (shareChannel.equals(ShareChannel.SINA)) {
                shareResult = shareSinaFile(activity, filePath, shareListener);
            } else if (shareChannel.equals(ShareChannel.WXFRIEND)) {
                shareResult = shareWXFriendFile(activity, filePath, shareListener);
            } else if (shareChannel.equals(ShareChannel.WXCIRCLE)) {
                shareResult = shareWXCircleFile(activity, filePath, shareListener);
            }
            if (shareResult != 0) {
                if (shareResult == 1) {
                    shareListener.onNotInstalled(shareChannel.getNotInstalledStringWithChannel(activity));
                } else {
                    shareListener.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareListener.onError();
        }
    }

    /**
     * Same dispatch and code mapping as doShareImage. None of the web page methods checks
     * targetUrl or imageUrl; each helper handles empty values itself.
     */
    public void doShareWebPage(final Activity activity, ShareChannel shareChannel, final String title, final String summary, final String targetUrl, final String imageUrl) {

        IShareListener shareListener = new ShareListener(activity);

        int shareResult = 0;
        try {
            if (shareChannel.equals(ShareChannel.QQ)) {
                shareResult = shareQQWebpage(activity, title, summary, targetUrl, imageUrl, shareListener);
            } else if (shareChannel.equals(ShareChannel.QZONE)) {
                shareResult = shareQZoneWebpage(activity, title, summary, targetUrl, imageUrl, shareListener);
            } else if (shareChannel.equals(ShareChannel.SINA)) {
                shareResult = shareSinaWebpage(activity, title, summary, targetUrl, imageUrl, shareListener);
            } else if (shareChannel.equals(ShareChannel.WXFRIEND)) {
                shareResult = shareWXFriendWebPage(activity, title, summary, targetUrl, imageUrl, shareListener);
            } else if (shareChannel.equals(ShareChannel.WXCIRCLE)) {
                shareResult = shareWXCircleWebpage(activity, title, summary, targetUrl, imageUrl, shareListener);
            }
            if (shareResult != 0) {
                if (shareResult == 1) {
                    shareListener.onNotInstalled(shareChannel.getNotInstalledStringWithChannel(activity));
                } else {
                    shareListener.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareListener.onError();
        }
    }

    /**
     * The only image share that picks an image format from the file extension; an empty or null
     * path returns 2 before the helper is touched.
     */
    private int shareWXFriendImage(Activity activity, String finalImgPath, String title, IShareListener listener) throws Exception {
        if (mWXFriendShareImpl != null && !TextUtils.isEmpty(finalImgPath)) {
            String format = "";
            if (!finalImgPath.isEmpty()) {
                // The extension is everything after the last dot, e.g. "shot.gif" gives "gif". A
                // path with no dot leaves format empty.
                int dotPos = finalImgPath.lastIndexOf(".");
                if (dotPos > -1) {
                    format = finalImgPath.substring(dotPos + 1);
                }
            }
            // "shot.gif" gives gif; "shot.png" or a path without a dot gives all. The match is
            // case-sensitive contains, so "shot.GIF" gives all.
            IShare.ImageFormat imageFormat = TextUtils.isEmpty(format) ? IShare.ImageFormat.all : format.contains("gif") ? IShare.ImageFormat.gif : IShare.ImageFormat.all;
            mWXFriendShareImpl.setShareListener(listener);
            // No bitmap is passed, so the helper works from the path alone.
            return mWXFriendShareImpl.shareImage(activity, finalImgPath, title, null, imageFormat);
        }
        return 2;
    }

    /**
     * Only checks that the helper exists; empty text or URLs are passed through for the helper to
     * handle.
     */
    private int shareWXFriendWebPage(Activity activity, String title, String summary, String targetUrl, String imageUrl, IShareListener listener) {
        if (mWXFriendShareImpl == null) {
            return 2;
        }
        mWXFriendShareImpl.setShareListener(listener);
        return mWXFriendShareImpl.shareWebPage(activity, title, summary, targetUrl, null, imageUrl);

    }

    private int shareWXFriendFile(Activity activity, String filePath, IShareListener listener) {
        if (mWXFriendShareImpl == null) {
            return 2;
        }
        mWXFriendShareImpl.setShareListener(listener);
        return mWXFriendShareImpl.shareFile(activity, filePath);
    }

    /**
     * Unlike the WeChat friend file share, an empty path is rejected here with 2 before the helper
     * is called.
     */
    private int shareWXCircleFile(Activity activity, String filePath, IShareListener listener) throws Exception {
        if (mWXCircleShareImpl == null || TextUtils.isEmpty(filePath)) {
            return 2;
        }
        mWXCircleShareImpl.setShareListener(listener);
        return mWXCircleShareImpl.shareFile(activity, filePath);
    }


    /**
     * Always uses ImageFormat.all; only the WeChat friend share detects gif.
     */
    private int shareWXCircleImage(Activity activity, String finalImgPath, String title, IShareListener listener) throws Exception {
        if (mWXCircleShareImpl == null || TextUtils.isEmpty(finalImgPath)) {
            return 2;
        }
        mWXCircleShareImpl.setShareListener(listener);
        return mWXCircleShareImpl.shareImage(activity, finalImgPath, title, null, IShare.ImageFormat.all);

    }


    private int shareWXCircleWebpage(Activity activity, String title, String summary, String targetUrl, String imageUrl, IShareListener listener) {
        if (mWXCircleShareImpl == null) {
            return 2;
        }
        mWXCircleShareImpl.setShareListener(listener);
        return mWXCircleShareImpl.shareWebPage(activity, title, summary, targetUrl, null, imageUrl);

    }

    /**
     * An empty path is rejected here with 2. QQShareImpl then checks whether QQ is installed and
     * whether the file exists.
     */
    private int shareQQImage(Activity activity, String finalImgPath, String title, IShareListener listener) throws Exception {
        if (mQQShareImpl == null || TextUtils.isEmpty(finalImgPath)) {
            return 2;
        }
        mQQShareImpl.setShareListener(listener);
        return mQQShareImpl.shareImage(activity, finalImgPath, title, null, IShare.ImageFormat.all);
    }

    private int shareQQWebpage(Activity activity, String title, String summary, String targetUrl, String imageUrl, IShareListener listener) {
        if(mQQShareImpl==null){
            return 2;
        }
        mQQShareImpl.setShareListener(listener);
        return mQQShareImpl.shareWebPage(activity, title, summary, targetUrl, null, imageUrl);

    }

    private int shareQQFile(Activity activity, String filePath, IShareListener listener) {

        if (mQQShareImpl == null || TextUtils.isEmpty(filePath)) {
            return 2;
        }
        mQQShareImpl.setShareListener(listener);
        return mQQShareImpl.shareFile(activity, filePath);
    }

    /**
     * The same checks as the QQ image share, sent through the QZone helper.
     */
    private int shareQZoneImage(Activity activity, String finalImgPath, String title, IShareListener listener) throws Exception {
        if (mQZoneShareImpl == null || TextUtils.isEmpty(finalImgPath)) {
            return 2;
        }
        mQZoneShareImpl.setShareListener(listener);
        return mQZoneShareImpl.shareImage(activity, finalImgPath, title, null, IShare.ImageFormat.all);
    }

    private int shareQZoneWebpage(Activity activity, String title, String summary, String targetUrl, String imageUrl, IShareListener listener) {
        if (mQZoneShareImpl == null) {
            return 2;
        }
        mQZoneShareImpl.setShareListener(listener);
        return mQZoneShareImpl.shareWebPage(activity, title, summary, targetUrl, null, imageUrl);

    }

    /**
     * Unlike shareQQFile, this does not check for an empty path; the path goes to the helper as
     * given.
     */
    private int shareQZoneFile(Activity activity, String filePath, IShareListener listener) {

        if (mQZoneShareImpl == null) {
            return 2;
        }
        mQZoneShareImpl.setShareListener(listener);
        return mQZoneShareImpl.shareFile(activity, filePath);
    }

    /**
     * The three Weibo methods check only that the helper exists; empty paths and text reach
     * SinaShareImpl unchanged.
     */
    private int shareSinaWebpage(Activity activity, String title, String summary, String targetUrl, String imageUrl, IShareListener listener) {
        if (mSinaShareImpl != null) {
            mSinaShareImpl.setShareListener(listener);
            return mSinaShareImpl.shareWebPage(activity, title, summary, targetUrl, null, imageUrl);
        }
        return 2;

    }

    private int shareSinaFile(Activity activity, String filePath, IShareListener listener) {
        if (mSinaShareImpl != null) {
            mSinaShareImpl.setShareListener(listener);
            return mSinaShareImpl.shareFile(activity, filePath);
        }
        return 2;
    }

    /**
     * No empty-path check here, unlike the QQ, QZone and WeChat image shares.
     */
    private int shareSinaImage(Activity activity, String finalImgPath, String title, IShareListener listener) throws Exception {
        if (mSinaShareImpl != null) {
            mSinaShareImpl.setShareListener(listener);
            return mSinaShareImpl.shareImage(activity, finalImgPath, title, null, IShare.ImageFormat.all);
        }
        return 2;
    }

    // 分享渠道
    public enum ShareChannel {
        /**
         * The channels that the doShare methods dispatch on.
         */
        WXFRIEND, WXCIRCLE, QZONE, QQ, SINA;

        /**
         * WeChat friend and circle share one message, and QQ and QZone share another. The empty
         * default is returned only for a channel that none of the branches covers, which none of
         * the five declared values is.
         */
        public String getNotInstalledStringWithChannel(Context context) {
            String msg = "";
            if (this.equals(SINA)) {
                msg = context.getString(R.string.please_install_weibo);
            } else if (this.equals(WXFRIEND) || this.equals(WXCIRCLE)) {
                msg = context.getString(R.string.please_install_wechat);
            } else if (this.equals(QZONE) || this.equals(QQ)) {
                msg = context.getString(R.string.please_install_qq);
            }
            return msg;
        }
    }

    //分享回调
    private class ShareListener implements IShareListener {
        /**
         * The activity on which each toast is shown; each share call builds its own ShareListener,
         * so toasts appear on the activity that started that share.
         */
        private final Activity context;

        private ShareListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onComplete() {
            Toast.makeText(context, context.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError() {
            Toast.makeText(context, context.getString(R.string.share_error), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(context, context.getString(R.string.cancel_share), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNotInstalled(String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Reads access_token, expires_in and openid from the JSON. A missing key makes getString
     * throw, and the exception is swallowed, so nothing is set. If any value is empty, or init has
     * not yet created the Tencent instance, the session is also left unchanged. expires_in is
     * handed to the SDK as the received string.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                Tencent mTencent=OpenAuthShareManager.getInstance().getTencent();
                if(mTencent!=null){
                    mTencent.setAccessToken(token, expires);
                    mTencent.setOpenId(openId);
                }
            }
        } catch (Exception e) {
        }
    }
}
