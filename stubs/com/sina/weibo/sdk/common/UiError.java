package com.sina.weibo.sdk.common;

/**
 * Stand-in for the Weibo SDK's error (the Weibo SDK can't be had here; see openapi.WBAPIFactory).
 */
public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
