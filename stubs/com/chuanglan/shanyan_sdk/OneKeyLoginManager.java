package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a sign-in service that can't be had here.
 * One-key login needs a ready SIM and mobile data: the stand-in reads both from the device, with no carrier behind it.
 * Pre-fetch answers 1022 when they are there; the authorisation page (ShanYanOneKeyActivity) opens with 1000; its
 * login button answers 1000 with a new one-time token once the terms box is ticked, and the back key answers 1011.
 * Anything else answers 1023 with the reason in "innerDesc". Answers come on the main thread.
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private ShanYanUIConfig config;
    private boolean finishAfterLogin;
    private boolean checkBoxValue;
    OpenLoginAuthListener openListener;
    OneKeyLoginListener loginListener;
    ShanYanOneKeyActivity page;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        this.context = context.getApplicationContext();
        final boolean ok = !TextUtils.isEmpty(appId);
        main.post(() -> listener.getInitStatus(ok ? 1022 : 1023, ok ? "{}" : failure("no app id")));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        final String unavailable = unavailable();
        main.post(() -> listener.getPhoneInfoStatus(unavailable == null ? 1022 : 1023,
                unavailable == null ? "{}" : failure(unavailable)));
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        config = portrait;
    }

    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        String unavailable = config == null ? "no page config" : unavailable();
        if (unavailable != null) {
            main.post(() -> openListener.getOpenLoginAuthStatus(1023, failure(unavailable)));
            return;
        }
        finishAfterLogin = isFinish;
        checkBoxValue = false;
        this.openListener = openListener;
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, ShanYanOneKeyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setCheckBoxValue(boolean checked) {
        checkBoxValue = checked;
        if (page != null) {
            page.setChecked(checked);
        }
    }

    public void finishAuthActivity() {
        if (page != null) {
            page.finish();
        }
    }

    ShanYanUIConfig config() {
        return config;
    }

    boolean checkBoxValue() {
        return checkBoxValue;
    }

    /** The login button of the page, pressed with the terms box ticked. */
    void login() {
        String unavailable = unavailable();
        loginListener.getOneKeyLoginStatus(unavailable == null ? 1000 : 1023,
                unavailable == null ? json("token", UUID.randomUUID().toString()) : failure(unavailable));
        if (finishAfterLogin && page != null) {
            page.finish();
        }
    }

    /** The SIM's number with its middle hidden, or the operator's name when the number can't be read. */
    String maskedNumber() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = null;
        try {
            number = telephony.getLine1Number();
        } catch (SecurityException e) {
            // no permission to read the number
        }
        if (number == null || number.length() < 8) {
            return telephony.getSimOperatorName();
        }
        return number.substring(0, number.length() - 8) + "****" + number.substring(number.length() - 4);
    }

    String operatorName() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    }

    /** Why one-key login can't run on this device now, or null when it can. */
    private String unavailable() {
        if (context == null) {
            return "not initialised";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "no SIM card ready";
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile == null || !mobile.isConnected()) {
            return "mobile data is off";
        }
        return null;
    }

    static String failure(String reason) {
        return json("innerDesc", reason);
    }

    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
