package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api), whose classes LoginHelper and
 * PreCode use and the project lacks. The carrier's server can't be had: its requests go to the address that
 * util.ParamsBuilder.serverUrl (a setting) or the caller's URL names, and its answers are passed on as they come.
 * Values the SDK hides (codec.ByteStringDecoder) are not decoded here.
 */
public class CtAuth {
    /** The app id given to init. */
    public static String mAppId;
    private static final CtAuth INSTANCE = new CtAuth();
    private Context context;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /** Keeps the app's context and id for the pre-code calls. */
    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        mAppId = appId;
    }

    public Context getContext() {
        return context;
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }
}
