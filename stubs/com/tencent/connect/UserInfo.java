package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's user-info request (QQ's open API can't be had here; see
 * com.tencent.tauth.Tencent). It answers for a valid session only, with the profile fields the QQ
 * app returned at sign-in.
 */
public class UserInfo {
    private static final String[] FIELDS = {"nickname", "figureurl_qq_1", "gender"};
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-1, "not signed in", null));
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            for (String field : FIELDS) {
                if (token.getProfile().has(field)) {
                    info.put(field, token.getProfile().get(field));
                }
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
            return;
        }
        listener.onComplete(info);
    }
}
