package com.sina.weibo.sdk;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Weibo SDK's internal "is the app registered" check that OpenAuthShareManager
 * polls (the Weibo SDK can't be had here; see openapi.WBAPIFactory): b() gives the registered
 * AuthInfo and throws until IWBAPI.registerApp has run.
 */
public class a_2 {
    private static AuthInfo registered;

    public static AuthInfo b() {
        if (registered == null) {
            throw new IllegalStateException("Weibo SDK not registered");
        }
        return registered;
    }

    public static void register(AuthInfo authInfo) {
        registered = authInfo;
    }
}
