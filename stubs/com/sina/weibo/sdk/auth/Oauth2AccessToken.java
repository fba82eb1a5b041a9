package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK's sign-in result (the Weibo SDK can't be had here; see
 * openapi.WBAPIFactory): the account id the Weibo app returned.
 */
public class Oauth2AccessToken {
    private final String uid;

    public Oauth2AccessToken(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
