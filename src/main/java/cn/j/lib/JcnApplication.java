package cn.j.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.j.lib.service.JcnPushIntentService;
import cn.j.lib.service.JcnPushService;
import cn.j.lib.utils.OaidHelper;
import cn.j.lib.utils.PreferencesUtil;
import cn.j.lib.utils.ShanYanLoginUtil;

import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

public class JcnApplication extends Application {
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static Context appContext;
    private static UnityPermissionHelper permissionHelper;
    public static SharedPreferences preferences;
    /** Scheme of the notification or deep link that opened the app; Unity reads it once. */
    public static String openPushScheme = "";
    /** Push client id. */
    public static String clientid = "";
    /** Last start config answer; Unity reads it once. */
    public static String startConfigData = "";
    /** "hasResult" once the one-key login pre-fetch answered; Unity reads it once. */
    public static String phoneInfoResult = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        preferences = getSharedPreferences("yoyo", Context.MODE_PRIVATE);
        permissionHelper = new UnityPermissionHelper();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static UnityPermissionHelper GetPermissionHelper() {
        return permissionHelper;
    }

    /**
     * Sets up the third-party SDKs: crash reports, analytics on the given channel, push, and the
     * OAID, which is kept under "key_oaid", and one-key login, which pre-fetches for the login panel.
     */
    public static void initThirdSdk(boolean isDebug, String channel) {
        CrashReport.initCrashReport(appContext, BUGLY_APP_ID, isDebug);
        UMConfigure.init(appContext, UMENG_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushManager.getInstance().registerPushIntentService(appContext, JcnPushIntentService.class);
        PushManager.getInstance().initialize(appContext, JcnPushService.class);
        new OaidHelper(oaid -> PreferencesUtil.putPreferences("key_oaid", oaid)).getDeviceIds(appContext);
        ShanYanLoginUtil.initOneKeyLoginSDK(appContext);
    }
}
