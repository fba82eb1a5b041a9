package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's result listener (the QQ SDK can't be had here; see Tencent).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
