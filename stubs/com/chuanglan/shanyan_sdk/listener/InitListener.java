package com.chuanglan.shanyan_sdk.listener;

/** ShanYan one-key login stand-in (see OneKeyLoginManager): answer to the SDK's set-up, a code and a JSON text. */
public interface InitListener {
    void getInitStatus(int code, String result);
}
