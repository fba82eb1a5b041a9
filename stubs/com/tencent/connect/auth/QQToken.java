package com.tencent.connect.auth;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's session token (the QQ SDK can't be had here; see
 * com.tencent.tauth.Tencent): the signed-in account's open id, access token and expiry, and the
 * profile the QQ app answered with.
 */
public class QQToken {
    private String openId;
    private String accessToken;
    private long expiresAt;
    private JSONObject profile = new JSONObject();

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public JSONObject getProfile() {
        return profile;
    }

    public void setProfile(JSONObject profile) {
        this.profile = profile;
    }
}
