package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's entry class (QQ's sign-in and share service can't be had here).
 * "Installed" is read from the package manager. Sign-in and shares hand off to the QQ app by an
 * intent started for a result; the QQ app's answer, handed to onActivityResultData, reaches the
 * listener of that call: RESULT_OK with a JSON response (KEY_RESPONSE) completes, an error code
 * (KEY_ERROR_CODE, KEY_ERROR_MSG) fails, anything else is a cancel.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = QQ_PACKAGE + ".action.LOGIN";
    public static final String ACTION_SHARE_TO_QQ = QQ_PACKAGE + ".action.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = QQ_PACKAGE + ".action.SHARE_TO_QZONE";
    public static final String ACTION_PUBLISH_TO_QZONE = QQ_PACKAGE + ".action.PUBLISH_TO_QZONE";
    public static final String KEY_RESPONSE = "response";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_MSG = "error_msg";
    public static final int REQUEST_LOGIN = 0x5101;
    public static final int REQUEST_SHARE = 0x5102;

    /** The pending hand-off of each request code: who made it and whom to answer. */
    private static final SparseArray<Object[]> pending = new SparseArray<>();

    private final String appId;
    private final String fileProviderAuthority;
    private final QQToken token = new QQToken();

    private Tencent(String appId, String fileProviderAuthority) {
        this.appId = appId;
        this.fileProviderAuthority = fileProviderAuthority;
    }

    public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
        return new Tencent(appId, fileProviderAuthority);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        handOff(activity, ACTION_LOGIN, REQUEST_LOGIN, params, listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        handOff(activity, ACTION_SHARE_TO_QQ, REQUEST_SHARE, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        handOff(activity, ACTION_SHARE_TO_QZONE, REQUEST_SHARE, params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        handOff(activity, ACTION_PUBLISH_TO_QZONE, REQUEST_SHARE, params, listener);
    }

    private void handOff(Activity activity, String action, int requestCode, Bundle params, IUiListener listener) {
        pending.put(requestCode, new Object[]{this, listener});
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra("appid", appId).putExtra("file_provider", fileProviderAuthority);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the QQ app's answer to the listener of the call that started it, or else to the given
     * one. False when the request code is not one of QQ's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_SHARE) {
            return false;
        }
        Object[] call = pending.get(requestCode);
        pending.remove(requestCode);
        if (call != null) {
            listener = (IUiListener) call[1];
        }
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(KEY_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, -1), data.getStringExtra(KEY_ERROR_MSG), null));
        } else {
            try {
                JSONObject response = new JSONObject(String.valueOf(data.getStringExtra(KEY_RESPONSE)));
                if (requestCode == REQUEST_LOGIN && call != null) {
                    ((Tencent) call[0]).token.setProfile(response);
                }
                listener.onComplete(response);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        }
        return true;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        token.setAccessToken(accessToken, expiresInSeconds);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }
}
