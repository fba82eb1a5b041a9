/*
 * Bridge that the Unity player calls into for native Android features. Most methods forward to
 * singleton helpers or static utilities, passing either the application context from
 * JcnApplication or UnityPlayer.currentActivity as read at call time. Data reaches Unity in two
 * ways: return values of the getters, and UnitySendMessage calls to the NetCore object from the
 * network listener that _registerNetworkChangeCallback installs. Several getters read and then
 * clear static fields on JcnApplication, so each stored value is handed out once. Instance state
 * is a lazily built memory helper, the network listener with its disconnect flag, and the audio
 * manager plus focus request; requestAudioFocus must run before abandonAudioFocus can release
 * anything.
 */
package cn.j.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.j.gson.EnumSerializer;
import cn.j.lib.agora.AgoraSdkManager;
import cn.j.lib.auth.OpenAuthShareManager;
import cn.j.lib.jni.YoyoJni;
import cn.j.lib.model.UploadPhotoInfo;
import cn.j.lib.net2.HttpApi;
import cn.j.lib.net2.UrlConfig;
import cn.j.lib.ui.activity.JcnMainActivity;
import cn.j.lib.ui.activity.JcnVideoPlayerActivity;
import cn.j.lib.ui.activity.SelectPhotoActivity;
import cn.j.lib.ui.activity.TakeFacePhotoActivity;
import cn.j.lib.ui.activity.TakePhotoActivity;
import cn.j.lib.utils.ContactUtils;
import cn.j.lib.utils.DeviceUtil;
import cn.j.lib.utils.HttpDnsHelper;
import cn.j.lib.utils.IftytekApiManager;
import cn.j.lib.utils.MarketUtils;
import cn.j.lib.utils.MediaPlayerUtil;
import cn.j.lib.utils.MemoryHelper;
import cn.j.lib.utils.NetworkListenHelper;
import cn.j.lib.utils.NotifPermissionHelper;
import cn.j.lib.utils.OaidDownloadManager;
import cn.j.lib.utils.PermissionUtils;
import cn.j.lib.utils.PreferencesUtil;
import cn.j.lib.utils.RxTimerUtil;
import cn.j.lib.utils.SenstimeManager;
import cn.j.lib.utils.ShanYanLoginUtil;
import cn.j.lib.utils.Themis;
import cn.j.lib.utils.VelocityTrackerUtil;
import cn.j.lib.utils.st.PhotoFaceDetectUtil;
import cn.j.lib.wedgit.MobileCodeInput;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 与unity交互类
 */
public class JavaClassForUnity {
    public static final String TAG = JavaClassForUnity.class.getSimpleName();

    /**
     * Set by the disconnect callback and cleared by the connect callback, so a connect is
     * forwarded to Unity only when it follows a disconnect. It starts false, so the first connect
     * reported after registering is not sent.
     */
    private boolean isAppDisconnect;

    /**
     * Kept from requestAudioFocus on Android O and later because abandonAudioFocus must pass this
     * same request object. It stays null until the first request on those versions.
     */
    private AudioFocusRequest focusRequest;
    /**
     * Filled by getAudioService. abandonAudioFocus returns early while it is null, so focus can be
     * released only after requestAudioFocus has run.
     */
    private AudioManager mAudioManager;
    /**
     * Built on the first memory query with the application context and then reused by all three
     * memory getters.
     */
    private MemoryHelper mMemoryHelper;

    private MemoryHelper getMemoryHelper() {
        if (mMemoryHelper == null) {
            mMemoryHelper = new MemoryHelper(JcnApplication.getAppContext());
        }

        return mMemoryHelper;
    }

    /**
     * 当前进程内存
     */
    public float _getCurrentProcessMemory() {
        // The first call of any of the three memory getters creates the shared helper through
        // getMemoryHelper.
        return getMemoryHelper().getCurrentProcessMemory();
    }

    /**
     * 当前手机总内存
     */
    public float _getTotalMemory() {
        return getMemoryHelper().getTotalMemory();
    }

    /**
     * 当前手机可用内存
     */
    public float _getAvailMemory() {
        return getMemoryHelper().getAvailMemory();
    }

    /**
     * Holds the current registration: non-null means a callback was registered by this instance,
     * and _unregisterNetworkChangeCallback resets it to null.
     */
    private NetworkListenHelper mNetworkListenHelper;

    /**
     * 注册网络变化监听回调，断联或重连发送给unity通知。
     */
    public void _registerNetworkChangeCallback() {

        // Below Lollipop nothing is registered and the field stays null, so Unity gets no network
        // messages on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registering again first drops the old listener, so at most one callback from this
            // instance sends messages. Without this the old helper would stay registered and Unity
            // could get every event twice.
            if (mNetworkListenHelper != null) {
                _unregisterNetworkChangeCallback();
            }

            mNetworkListenHelper = new NetworkListenHelper();

            mNetworkListenHelper.registerCallback(new NetworkListenHelper.NetworkChangeListener() {
                @Override
                public void onConnect() {
                    // Example: register, lose the network (flag true, OnNetworkDisconnect sent),
                    // then regain it (OnNetworkConnect sent, flag false). A further connect with
                    // no disconnect in between sends nothing.
                    if (isAppDisconnect) {
                        Log.i(TAG, "onConnect");
                        UnityPlayer.UnitySendMessage("NetCore", "OnNetworkConnect", "");
                        isAppDisconnect = false;
                    }
                }

                @Override
                public void onDisconnect() {
                    // The flag is set before the message is sent, and every disconnect is
                    // forwarded, including repeated ones.
                    isAppDisconnect = true;
                    UnityPlayer.UnitySendMessage("NetCore", "OnNetworkDisconnect", "");

                    Log.i(TAG, "onDisconnect");
                }
            });
        }
    }

    /**
     * 取消注册网络监听
     */
    public void _unregisterNetworkChangeCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mNetworkListenHelper != null) {
                mNetworkListenHelper.unregisterCallback();
            }

            // Reset even when nothing was registered, so a second call only finds null and resets
            // it again.
            mNetworkListenHelper = null;
        }
    }

    /**
     * Unity-facing shortcut that posts with category 4 and the fixed name CSharpError, then writes
     * the log text locally after the post.
     */
    public void _reportError(String desc, String log) {
        _reportError(4, "CSharpError", desc, log);

        Log.e(TAG, "_reportError:" + log);
    }

    /**
     * Adds a null extra-info map and forwards to the five-argument overload, which hands
     * everything to CrashReport.postException.
     */
    public static void _reportError(int category, String exception_name, String reason, String stackTrace) {
        _reportError(category, exception_name, reason, stackTrace, null);
    }

    /**
     * @brief 上报一个异常事件
     * @param category
     *            [in] 异常分类ID
     * @param name
     *            [in] 异常名称
     * @param reason
     *            [in] 异常原因
     * @param stackTrace
     *            [in] 异常堆栈
     * @param extraInfo
     *            [in] 异常扩展信息
     */
    public static void _reportError(int category, String name, String reason, String stackTrace, Map<String, String> extraInfo) {
        CrashReport.postException(category, name, reason, stackTrace, extraInfo);
    }

    /**
     * Unity exceptions use category 4, the same as _reportError, while Lua exceptions below use 6.
     * Both get the name CSharpError inside _reportException.
     */
    public void _reportUnityException(final String desc, final String log, boolean terminateApp) {
        _reportException(4, desc, log, terminateApp);
    }

    public void _reportLuaException(final String desc, final String log, boolean terminateApp) {
        _reportException(6, desc, log, terminateApp);
    }

    /**
     * With no current Unity activity, the exception is posted on the calling thread and
     * terminateApp is ignored, so that path never exits the app. Otherwise the post and the
     * optional exit run on the UI thread, and 3000 is passed to DeviceUtil.delayExit only after
     * the post call returns.
     */
    public static void _reportException(final int category, final String desc, final String log, final boolean terminateApp) {
        Log.e(TAG, "prepare upload." + terminateApp);
        if (null == UnityPlayer.currentActivity) {
            CrashReport.postException(category, "CSharpError", desc, log, null);
            Log.e(TAG, "_reportException1:" + log);
        } else {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "_reportException:" + log);

                    CrashReport.postException(category, "CSharpError", desc, log, null);
                    if (terminateApp) {
                        DeviceUtil.delayExit(3000);
                    }
                }
            });
        }
    }

    private static String convertToCanonicalName(String className) {
        return "com.tencent.bugly." + className;
    }

    /***************** 友盟 ************************************/
    public void _onEvent(String eventID, String label) {
        // TextUtils.isEmpty treats null and an empty label alike, so both record the event without
        // a label.
        if (TextUtils.isEmpty(label)) {
            MobclickAgent.onEvent(JcnApplication.getAppContext(), eventID);
        } else {
            MobclickAgent.onEvent(JcnApplication.getAppContext(), eventID, label);
        }
    }

    public void onEventMap(String eventId, String keyMap) {
        // keyMap must be a JSON object whose values parse as strings; for example {"from":"home"}
        // gives one entry from=home. A null or empty input makes Gson return null, and that null
        // is passed on as the map.
        Map<String, String> map = new Gson().fromJson(keyMap, new TypeToken<Map<String, String>>() {
        }.getType());
        MobclickAgent.onEvent(JcnApplication.getAppContext(), eventId, map);
    }

    /***************** 统一分享授权 ************************************/
    public void authLogin(String type, Activity mActivity) {
        // The manager is initialised with the passed activity. On any exception, though, the error
        // toast is built from UnityPlayer.currentActivity and shown on its UI thread, because a
        // Toast needs a looper thread.
        try {
            OpenAuthShareManager.getInstance().init(mActivity).authLogin(type);
        } catch (Exception e) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    showToast(UnityPlayer.currentActivity.getString(R.string.native_auth_error),
                            UnityPlayer.currentActivity);
                }
            });

        }
    }

    /***************** 统一分享授权结束 ************************************/

    public void showToast(String notice, Context context) {
        // Shows a short toast on whatever thread the caller uses; authLogin wraps this call in
        // runOnUiThread.
        Toast.makeText(context, notice, Toast.LENGTH_SHORT).show();
    }

    public String getVersionName(Context context) {
        return DeviceUtil.getVersionName(context);
    }

    public int getAppVersionCode(Context context) {
        return DeviceUtil.getAppVersionCode(context);
    }

    public String getMarketName() {
        return MarketUtils.getMarket(JcnApplication.getAppContext());
    }

    /******************* Agora qn *****************************************/
    public void joinMainChannel(String token, String channelName, long uid, Context context) {
        // uid is narrowed to int, so values outside the int range wrap, e.g. 4294967297L
        // becomes 1. joinSubChannel does the same.
        AgoraSdkManager.getInstance().init(context).joinMainChannel(token, channelName, (int) uid);
    }

    public void joinSubChannel(String token, String channelName, long uid, Context context) {
        AgoraSdkManager.getInstance().init(context).joinSubChannel(token, channelName, (int) uid);
    }

    /**
     * Unlike the join methods, the leave, volume, token, audio and destroy forwarders call the
     * singleton without init and pass no context.
     */
    public void leaveMainChannel() {
        AgoraSdkManager.getInstance().leaveMainChannel();
    }

    public void leaveSubChannel() {
        AgoraSdkManager.getInstance().leaveSubChannel();
    }

    public void adjustUserPlaybackSignalVolume(int uid, int volume) {
        AgoraSdkManager.getInstance().adjustUserPlaybackSignalVolume(uid, volume);
    }

    public void destroy() {
        AgoraSdkManager.getInstance().destroy();
    }

    public void onNewTokenReceive(String newToken) {
        AgoraSdkManager.getInstance().onNewTokenReceive(newToken);
    }

    public void enableLocalAudio(boolean enabled) {
        AgoraSdkManager.getInstance().enableLocalAudio(enabled);
    }

    public void muteAllRemoteAudioStreams(boolean mute) {
        AgoraSdkManager.getInstance().muteAllRemoteAudioStreams(mute);
    }

    public boolean isKeyboardVisible(Activity activity) {
        return DeviceUtil.isKeyboardVisible(activity);
    }

    // 读写权限
    public boolean hasWritePermission(Context mContext) {
        // Checks one permission through EasyPermissions and logs the answer under the permission
        // log tag before returning it.
        boolean has = EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Log.d("权限", "是否有写权限" + has);
        return has;
    }

    // 读权限
    public boolean hasReadPermission(Context mContext) {
        boolean has = EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        Log.d("权限", "是否有读权限" + has);
        return has;
    }

    // 相机权限
    public boolean hasCameraPermission(final Context mContext) {
        return PermissionUtils.hasCameraPermissions(mContext, false);
    }

    // 通讯录权限
    public boolean hasContactsPermission(Context mContext) {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_CONTACTS);
    }

    // 安装应用
    public boolean hasInstallApkPermission(Context mContext) {
        // Before Android O this check simply returns true. From O onward the package manager's
        // canRequestPackageInstalls answers for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return mContext.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    public boolean hasRecordPermission(Context mContext) {
        return PermissionUtils.canRecord();
    }

    public boolean hasPhoneStatePermission(Context mContext) {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_PHONE_STATE);
    }

    // 其他权限添加对应的方法即可/**************************************************************************

    // 其中用到的requestCode没有用意义
    private static final int WRITE_READ_REQUEST_CODE = 0;
    private static final int REQUEST_WRITE_CODE = 0;
    private static final int READ_REQUEST_CODE = 0;
    private static final int REQUEST_CONTACTS_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 0;
    private static final int RECORD_AUDIO_REQUEST_CODE = 0;
    private static final int REQUESTED_PERMISSION = 0;

    @SuppressLint("RestrictedApi")
    public void requestPhoneStateAndWritePermission(Activity mActivity) {
        // Builds an EasyPermissions request for both permissions and asks the system for them
        // directly with directRequestPermissions. It then records each name in the application's
        // UnityPermissionHelper.
        new PermissionRequest.Builder(mActivity, WRITE_READ_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .build().getHelper()
                .directRequestPermissions(REQUESTED_PERMISSION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE);
        // The same record-after-request step appears in every request method below, with one add
        // per permission asked. When JcnApplication has no helper, the system request still goes
        // out but nothing is recorded.
        UnityPermissionHelper helper = JcnApplication.GetPermissionHelper();
        if(helper!=null){
            helper.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            helper.add(Manifest.permission.READ_PHONE_STATE);
        }

    }

    @SuppressLint("RestrictedApi")
    public void requestWritePermission(Activity mActivity) {
        Log.d("权限", "请求写权限");
        new PermissionRequest.Builder(mActivity, REQUEST_WRITE_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE).build().getHelper()
                .directRequestPermissions(REQUESTED_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UnityPermissionHelper helper = JcnApplication.GetPermissionHelper();
        if(helper!=null){
            helper.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    @SuppressLint("RestrictedApi")
    public void requestReadPermission(Activity mActivity) {
        Log.d("权限", "请求读权限");
        new PermissionRequest.Builder(mActivity, READ_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE).build().getHelper()
                .directRequestPermissions(REQUESTED_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        UnityPermissionHelper helper = JcnApplication.GetPermissionHelper();
        if(helper!=null){
            helper.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    // 安装应用权限申请
    @SuppressLint("RestrictedApi")
    public void requestInstallApkPermission(Activity mActivity) {
        // REQUEST_INSTALL_PACKAGES goes through the same request path as the runtime permissions;
        // hasInstallApkPermission is the matching check.
        new PermissionRequest.Builder(mActivity, REQUESTED_PERMISSION, Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .build().getHelper().directRequestPermissions(REQUESTED_PERMISSION, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        UnityPermissionHelper helper = JcnApplication.GetPermissionHelper();
        if(helper!=null){
            helper.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }
    }

    @SuppressLint("RestrictedApi")
    public void requestContactsPermission(Activity mActivity) {
        new PermissionRequest.Builder(mActivity, REQUEST_CONTACTS_CODE, Manifest.permission.READ_CONTACTS).build().getHelper()
                .directRequestPermissions(REQUESTED_PERMISSION, Manifest.permission.READ_CONTACTS);
        UnityPermissionHelper helper = JcnApplication.GetPermissionHelper();
        if(helper!=null){
            helper.add(Manifest.permission.READ_CONTACTS);
        }
    }

    @SuppressLint("RestrictedApi")
    public void requestCameraPermission(Activity mActivity) {
        new PermissionRequest.Builder(mActivity, CAMERA_REQUEST_CODE, Manifest.permission.CAMERA).build().getHelper()
                .directRequestPermissions(REQUESTED_PERMISSION, Manifest.permission.CAMERA);
        UnityPermissionHelper helper = JcnApplication.GetPermissionHelper();
        if(helper!=null){
            helper.add(Manifest.permission.CAMERA);
        }
    }

    @SuppressLint("RestrictedApi")
    public void requestRecordPermission(Activity mActivity) {
        new PermissionRequest.Builder(mActivity, RECORD_AUDIO_REQUEST_CODE, Manifest.permission.RECORD_AUDIO).build().getHelper()
                .directRequestPermissions(REQUESTED_PERMISSION, Manifest.permission.RECORD_AUDIO);
        UnityPermissionHelper helper = JcnApplication.GetPermissionHelper();
        if(helper!=null){
            helper.add(Manifest.permission.RECORD_AUDIO);
        }
    }

    // 其他权限申请，添加相应的方法即可......

    /**
     * 图片分享，type 为 ShareChannel 的序号
     */
    public void shareImage(String imagePath, String message, int type, Activity mActivity) {
        // type is an ordinal into ShareChannel.values(), so the declaration order of ShareChannel
        // defines the numbers Unity sends, with 0 selecting the first declared channel. A negative
        // or too large type throws ArrayIndexOutOfBoundsException after init but before
        // doShareImage runs.
        OpenAuthShareManager.getInstance().init(mActivity).doShareImage(mActivity, OpenAuthShareManager.ShareChannel.values()[type], imagePath, message);
    }

    /**
     * 文件分享，type 为 ShareChannel 的序号
     */
    public void shareFile(String filePath, int type, Activity mActivity) {
        // Uses the same ordinal rule and out-of-range behaviour as shareImage.
        OpenAuthShareManager.getInstance().init(mActivity).doShareFile(mActivity, OpenAuthShareManager.ShareChannel.values()[type], filePath);
    }

    /**
     * WebUrl 分享，type 为 ShareChannel 的序号
     */
    public void shareWebPage(String url, String title, String desc, String imagePath, int type, Activity mActivity) {
        // The argument order differs from the parameter order: Unity passes url first, but
        // doShareWebPage receives title, desc, url, then imagePath.
        OpenAuthShareManager.getInstance().init(mActivity).doShareWebPage(mActivity, OpenAuthShareManager.ShareChannel.values()[type], title, desc, url, imagePath);
    }

    /*******************************************************************/
    public void checkSensTimeLic(String licPath) {
        SenstimeManager.checkSensTimeLic(licPath);
    }

    public void checkOaidLic(String source) {
        OaidDownloadManager.checkOaidLic(source);
    }

    public void httpCommonHeader(String headerData) {
        // Overwrites a static field, so this header string is shared by every user of UrlConfig in
        // the process until it is set again.
        UrlConfig.COMMON_HEADER = headerData;
    }

    public void httpBaseURL(String baseUrl) {
        // Like the header, the base URL is a process-wide static that the next call replaces.
        UrlConfig.BASE_URL = baseUrl;
    }

    

    /**
     * 照片选择,日志上传参数(UploadPhotoInfo)传递相关 ,UploadPhotoInfo （面容采集，头像采集，多图上传，图片日志上传，imgTalk上传）
     *
     * @param mContext
     * @param data
     */
    public void openMediaForUnity(Context mContext, String data) {
        // Starts null and is always assigned by one of the branches below before it is used.
        Intent mIntent = null;
        GsonBuilder gson = new GsonBuilder();
        // UseType values are read through EnumSerializer instead of Gson's default enum handling,
        // so the JSON form of UseType must match what that serializer accepts.
        gson.registerTypeAdapter(UploadPhotoInfo.UseType.class, new EnumSerializer());

        Gson mGson = gson.create();
        UploadPhotoInfo info = null;
        try {
            info = mGson.fromJson(data, UploadPhotoInfo.class);
            // Malformed JSON, an empty string or JSON null all end here or in the catch. The
            // method then returns without opening any screen and without telling Unity.
            if (null == info) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // Camera with PINCH_FACE opens TakeFacePhotoActivity, and camera with any other use type
        // opens TakePhotoActivity; both get isBackCamera. The gallery path opens
        // SelectPhotoActivity without that extra.
        if (info.isCamera()) {
            if (info.getUseType() == UploadPhotoInfo.UseType.PINCH_FACE) {
                mIntent = new Intent(mContext, TakeFacePhotoActivity.class);

            } else {
                mIntent = new Intent(mContext, TakePhotoActivity.class);
            }

            mIntent.putExtra("isBackCamera", info.isBackCamera());

        } else {
            mIntent = new Intent(mContext, SelectPhotoActivity.class);
        }

        // The whole parsed UploadPhotoInfo travels as the photoInfo extra, which requires it to be
        // Serializable or Parcelable. No FLAG_ACTIVITY_NEW_TASK is added, so mContext should be an
        // activity.
        mIntent.putExtra("photoInfo", info);
        mContext.startActivity(mIntent);

    }

    /**
     * 图片预览
     * 
     * @param activity
     */
    public void previerPictures(Activity activity, int position, String jsonArray) {
        // jsonArray is a JSON array of LocalMedia objects, and position is the index within that
        // list that the external preview shows first.
        List<LocalMedia> mediaList = new Gson().fromJson(jsonArray, new TypeToken<List<LocalMedia>>() {
        }.getType());

        // 外部预览图片
        PictureSelector.create(activity).themeStyle(R.style.picture_black_style) // xml设置样式

                .openExternalPreview(position, mediaList);

    }

    public String getClipboardText() {
        // Returned unchanged on every failure path: no clipboard service, no clip, zero items,
        // null or empty text, or any exception.
        String mPhoneTempNumber = "";
        try {
            ClipboardManager cm = (ClipboardManager) JcnApplication.getAppContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return mPhoneTempNumber;
            }
            ClipData data = cm.getPrimaryClip();
            if (data == null) {
                return mPhoneTempNumber;
            }

            int count = data.getItemCount();
            if (count <= 0) {
                return mPhoneTempNumber;
            }

            // 取第一条内容
            CharSequence text = data.getItemAt(0).getText();
            // getText is null for items without text, such as URI-only items. It becomes "" and
            // the method falls through to the empty result.
            String content = text == null ? "" : text.toString();
            Log.d("getClipboardText", content);
            if (!TextUtils.isEmpty(content)) {
                return content;

            }

        } catch (Exception e) {
            // 部分手机获取剪切板失败 针对不处理的操作
        }
        return mPhoneTempNumber;
    }

    // 复制文本
    public void copyTextToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) JcnApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label simple only describes the clip. The clip is built even when the service is
        // missing, and in that case nothing is copied.
        ClipData clipData = ClipData.newPlainText("simple", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
        }
    }

    /**
     * 清除剪切板
     */
    public void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) JcnApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        try {
            // The current clip is set again before setText(null) empties the clipboard. The whole
            // sequence sits inside the try, so a device-specific failure is only printed.
            if (clipboardManager.getPrimaryClip() != null) {
                if (clipboardManager.hasPrimaryClip()) {
                    clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
                }
            }
            clipboardManager.setText(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 Webview UA
     */
    public String getUserAgent() {
        return DeviceUtil.getUserAgent(JcnApplication.getAppContext());
    }

    public void getContactsList() {
        // Returns nothing to the caller; whatever ContactUtils.getMobileContacts gathers is not
        // passed back through this method.
        ContactUtils.getMobileContacts();
    }

    /**
     * 获取启动参数 可以后续添加
     */
    public String getPushScheme() {
        // Read-and-clear: the stored scheme is returned once and replaced by "", so a second call
        // returns "" until the application stores a new one.
        String scheme = JcnApplication.openPushScheme;
        JcnApplication.openPushScheme = "";
        return scheme;
    }

    /**
     * 获取推送 token
     */
    public String getClientId() {
        // Unlike getPushScheme, the stored client id is not cleared, so repeated calls return the
        // same value.
        return JcnApplication.clientid;
    }

    public String getOadi(){
        // Reads the stored value under key_oaid and returns "" when nothing was saved.
        return PreferencesUtil.getPreferences("key_oaid","");
    }

    public String getImei() {
        return DeviceUtil.getImei(JcnApplication.getAppContext());
    }

    public String getAndroidId() {
        return DeviceUtil.getAndroidId(JcnApplication.getAppContext());
    }

    public String getMac() {
        return DeviceUtil.getLocalMac(JcnApplication.getAppContext());
    }

    public int getNavigationBarHeight(Activity activity) {
        return DeviceUtil.getNavigationBarHeight(activity);
    }

    /**
     * 是否需要刘海屏适配
     * 
     * @param context
     */
    public boolean hasNotchInDevice(Context context) {
        return DeviceUtil.hasNotchInDevice(context);
    }

    public String getBuildTime() {
        // Reads the asset named buildTime through DeviceUtil.getFromAssets with the application
        // context.
        return DeviceUtil.getFromAssets("buildTime", JcnApplication.getAppContext());
    }

    /******************原生验证码******************************/
    public void createNativeCodeView(double x,double y,double width,double height,double fontsize,
                                     Activity activity){
        // Only creation takes an activity and geometry; the visibility and destroy calls below
        // pass neither.
        MobileCodeInput.createView(x, y, width, height, fontsize,activity);
    }

    public void setInputCodeVisible(boolean isVisible){
        MobileCodeInput.setInputCodeVisible(isVisible);
    }

    public void destroyInputCode(){
        MobileCodeInput.destroyView();
    }

    /******************图片弱眨眼******************************/
    public int getWeakEyelidTexture(String faceImagePath, String landmarkPath, String modelPath,
                                    String texturePath) {
        // Returns the int from the native YoyoJni call unchanged. The four paths go in the order
        // face image, landmark, model, texture.
        return YoyoJni.getWeakEyelidTexture(faceImagePath, landmarkPath, modelPath, texturePath);
    }

    /******************速度测量******************************/
    /**
     * 注册速度测量 滑动汇报速度
     */
    public void registerVelocityTracker(){
        VelocityTrackerUtil.registerVelocityTracker();
    }

    /******************httpdns******************************/
    /**
     * 获取解析的ip
     */
    public String queryIpSync(String host){
        return HttpDnsHelper.getInstance().queryIpSync(host);
    }

    /**
     * 安装新版apk文件
     * 
     */
    public void installApk(String apkPath) {
        DeviceUtil.installApk(apkPath);
    }

    /**
     * 变更全面屏显示状态 fullScreen true 全屏 false 否
     * 
     */
    public void setFullScreen(boolean fullScreen) {
        // This and the other currentActivity-based calls act on whichever activity Unity reports
        // as current at call time, not on one captured earlier.
        DeviceUtil.setFullScreen(UnityPlayer.currentActivity, fullScreen);
    }

    /**
     * 判断是否开启通知权限【系统设置-应用管理-应用-通知】 没有权限返回false，其它为true
     */
    public boolean checkNotifPermission() {
        return NotifPermissionHelper.checkNotifPermission(UnityPlayer.currentActivity);
    }

    /**
     * 跳转通知设置，直接到通知管理页面，requestCode 传 0
     * 
     */
    public void toAppNotifSettings() {
        NotifPermissionHelper.toAppNotifSettings(UnityPlayer.currentActivity, 0);
    }

    /**
     * 跳转到app设置页，requestCode 传 0
     * 
     */
    public void toAppSettings() {
        NotifPermissionHelper.toAppSettings(UnityPlayer.currentActivity, 0);
    }

    /**
     * 全屏显示，带有全准屏手机虚拟按键处理
     * 
     * @param isHideNavigation
     *            是否隐藏手机底部导航栏
     */
    public void hideNavigation(boolean isHideNavigation) {
        DeviceUtil.requestWindowFullFeature(isHideNavigation, UnityPlayer.currentActivity);
    }

    /**
     * 获取手机信息
     */
    public String getDeviceLevelInfo() {
        return Themis.getDeviceLevelInfo(JcnApplication.getAppContext());
    }

    /**
     * 获取SDK版本号
     * 
     * @return 版本号 18、19,
     */
    public int getAndroidSDKVersion() {
        return DeviceUtil.getPhoneSDKInt();
    }

    /**
     * 获取Java 本地最大内存
     */
    public long getMaxMemory() {
        return DeviceUtil.getMaxMemory();
    }

    /**
     * 托管抛异常
     */
    public void throwNullPointException(){
        // Assigning null and then calling a method throws a NullPointerException on the next line,
        // giving the caller a Java-side exception on demand.
        JavaClassForUnity instance = new JavaClassForUnity();
        instance = null;
        instance.getMaxMemory();
    }

    /*****************************迁移配置****************************/
    public void useDisplayCutoutMode(boolean useDisPlayCutout) {
        DeviceUtil.useDisplayCutoutMode(useDisPlayCutout, UnityPlayer.currentActivity);
    }

    /*********************************photo Face********************************************/
    public void detectLibParams(String detectParams){
        // Stored in a static field of PhotoFaceDetectUtil, so it is shared process-wide until
        // replaced.
        PhotoFaceDetectUtil.detectParams = detectParams;
    }

    /*********************************通用工具库********************************************/
    public void finishAfterTime(int time) {
        // time is handed to RxTimerUtil.timer as given. When the timer fires, currentActivity is
        // read again on the UI thread, so the activity that finishes is the one current at that
        // moment, not at scheduling.
        RxTimerUtil.timer(time, number -> UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                UnityPlayer.currentActivity.finish();
            }
        }));
    }

    public void cancelFinishTime() {
        // Calls RxTimerUtil.cancel with no argument, the counterpart to the timer that
        // finishAfterTime starts.
        RxTimerUtil.cancel();
    }

    /*********************************音乐选择的关键********************************************/
    public void initDanceMusic(String path) {
        // All music calls go through the MediaPlayerUtil singleton, so the init, stop, pause and
        // seek calls act on one shared player helper.
        MediaPlayerUtil.getInstance().initDanceMusic(path);
    }

    public void stopDanceMusic() {
        MediaPlayerUtil.getInstance().stopDanceMusic();
    }

    public void pauseDanceMusic() {
        MediaPlayerUtil.getInstance().pauseDanceMusic();
    }

    /*************************音乐UI会涉及到拖的效果***************************************/
    public void seekToPlay(int msec) {
        MediaPlayerUtil.getInstance().seekToPlay(msec);
    }

    /*************************一键登录***************************************/
    public void initThirdSdk(boolean isDebug, String channel) {
        JcnApplication.initThirdSdk(isDebug, channel);
    }

    public void openOneKeyLogin(String appId) {
        // Only opening the login screen is moved to the UI thread. getOneKeyPhoneInfo and
        // destoryOneKeyLogin run on the calling thread.
        UnityPlayer.currentActivity.runOnUiThread(()->{
            ShanYanLoginUtil.openLoginActivity(UnityPlayer.currentActivity, appId);
        });
    }

    public void getOneKeyPhoneInfo(String appId) {
        ShanYanLoginUtil.getPhoneInfo(appId);
    }

    public void destoryOneKeyLogin() {
        ShanYanLoginUtil.destroyLoginActivity();
    }

    /*****************************视频高清播放器******************************/
    public void playVideo(String videoPath, boolean isLandscapScreen) {
        // Passes the video path and the orientation flag as the path and isLandscape extras,
        // starting the player from the current Unity activity.
        Intent intent = new Intent(UnityPlayer.currentActivity, JcnVideoPlayerActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("isLandscape", isLandscapScreen);
        UnityPlayer.currentActivity.startActivity(intent);
    }

    /**************************************讯飞语音识别****************************************/
    public void startSpeechRecognizer(){
        // Each speech call runs init with the current activity before acting, so every call passes
        // the activity current at that moment.
        IftytekApiManager.getInstance().init(UnityPlayer.currentActivity).startListening();
    }

    public void stopSpeechRecognizer(){
        IftytekApiManager.getInstance().init(UnityPlayer.currentActivity).stopListening();
    }

    public void cancelSpeechRecognizer(){
        IftytekApiManager.getInstance().init(UnityPlayer.currentActivity).cancelListening();
    }

    /**************************************启动配置****************************************/
    public void requestStartConfig(String startConfig) {
        HttpApi.getInstance().getStartConfig(startConfig);
    }
    public String getStartConfig(){
        // Read-and-clear like getPushScheme: the value in JcnApplication.startConfigData is
        // returned once and replaced by "".
        String config = JcnApplication.startConfigData;
        JcnApplication.startConfigData = "";
        return config;
    }

    public void removeNativeLoad() {
        // Does nothing unless the current Unity activity is a JcnMainActivity, so a call from any
        // other screen has no effect.
        if (UnityPlayer.currentActivity instanceof JcnMainActivity) {
            ((JcnMainActivity) UnityPlayer.currentActivity).removeLoadingView();
        }
    }

    /***************************************手机运营商*****************************************/
    public String getPhoneInfoResult() {
        // Read-and-clear: the stored result is returned once, and later calls give "" until a new
        // result is stored.
        String result = JcnApplication.phoneInfoResult;
        JcnApplication.phoneInfoResult = "";
        return result;
    }

    /**
     * 获取运营商
     *
     * @return 0 未知，1 中国移动，2 中国联通，3 中国电信， -1，无SIM卡  -2，移动数据未开启
     */
    public static int getCellularOperatorType() {
        // The checks run in a fixed order: no context gives 0, then a SIM that is not ready gives
        // -1, then mobile data off gives -2. Only after those does the operator string decide.
        Context context = JcnApplication.getAppContext();
        if (context == null) {
            return 0;
        }
        if (!hasSim(context)) {//没有SIM卡
            return -1;
        }
        if (!isMobileDataEnabled(context)) {//没有移动网络
            return -2;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mno = telephonyManager.getSimOperator();
        // Matching compares the exact string from getSimOperator against three fixed groups,
        // mapping them to 2, 1 and 3. Any other string, including "", gives 0. Example: SIM ready,
        // data on and operator "46003" returns 3.
        if ("46001".equals(mno) || "46006".equals(mno) || "46009".equals(mno)) {
            return 2;
        } else if ("46000".equals(mno) || "46002".equals(mno) || "46004".equals(mno) || "46007".equals(mno)) {
            return 1;
        } else if ("46003".equals(mno) || "46005".equals(mno) || "46011".equals(mno)) {
            return 3;
        } else {
            return 0;
        }
    }

    public static boolean isMobileDataEnabled(Context context) {
        try {
            // getMobileDataEnabled is looked up by name and made accessible. Any failure,
            // including a missing method or a null manager, lands in the catch and returns false,
            // which makes getCellularOperatorType report -2.
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return (Boolean) method.invoke(connectivityManager);
        } catch (Throwable th) {
            Log.d("isMobileDataEnabled", "Check mobile data encountered exception");
        }
        return false;
    }

    public static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; absent, locked or unknown SIM states all return false.
        return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /*******************************************音频焦点*****************************************/
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new  AudioManager.OnAudioFocusChangeListener(){
        // Only a permanent loss releases focus. A gain and both kinds of transient loss are just
        // logged, so nothing pauses or lowers volume here.
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                //获得焦点
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d(TAG, "AUDIOFOCUS_GAIN");
                    break;
                //长时间失去焦点
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d(TAG, "AUDIOFOCUS_LOSS");
                    abandonAudioFocus();//放弃焦点
                    break;
                //暂时性失去焦点，当重获焦点时继续播放
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                //短暂性失去焦点，降低音量，降低后重获焦点恢复音量
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };

    // 2 请求焦点，3 放弃焦点
    public void setAudioFocus(int audioType){
        // Any value other than 2 or 3 is ignored.
        if(audioType == 2){
            requestAudioFocus();
        }else if(audioType == 3){
            abandonAudioFocus();
        }
    }

    public void requestAudioFocus(){
        if (JcnApplication.getAppContext() == null) {
            return;
        }
        // getAudioService keeps the manager in the field, and that is what lets abandonAudioFocus
        // do anything afterwards.
        mAudioManager = getAudioService();
        if (mAudioManager == null) {
            return;
        }
        // From Android O a request object carries game usage and music content attributes. Older
        // versions use the listener-based call with STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            Looper looper = Looper.getMainLooper();
            // AUDIOFOCUS_GAIN_TRANSIENT with delayed gain off means the request is granted or
            // refused at once. The listener runs on the main looper through the Handler, and the
            // built request is kept so abandonAudioFocus can pass the same object.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(attr)
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(mAudioFocusChange, new Handler(looper))//请求焦点
                    .setWillPauseWhenDucked(false)
                    .build();
            mAudioManager.requestAudioFocus(focusRequest);

        } else {
            // Before O the listener itself identifies the request, and abandonAudioFocus passes
            // the same listener to release it.
            mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
    /**
     * 放弃音频焦点
     */
    public void abandonAudioFocus(){
        if (mAudioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, if no request was built yet, nothing is released.
            if (focusRequest != null) {
                mAudioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
    }
    /**
     * Returns null only when the application context is null; once the manager is set, every later
     * call reuses it.
     */
    private AudioManager getAudioService() {
        if (mAudioManager == null) {
            Context context =  JcnApplication.getAppContext();
            if (context == null) {
                return null;
            }
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager;
    }
}
