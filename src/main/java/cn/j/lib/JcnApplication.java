package cn.j.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.j.lib.utils.ShanYanLoginUtil;

public class JcnApplication extends Application {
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
     * Sets up the third-party SDKs.
     */
    public static void initThirdSdk(boolean isDebug, String channel) {
        ShanYanLoginUtil.initOneKeyLoginSDK(appContext);
    }
}
