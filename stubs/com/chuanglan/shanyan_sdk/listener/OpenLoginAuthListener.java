package com.chuanglan.shanyan_sdk.listener;

/** ShanYan one-key login stand-in (see OneKeyLoginManager): answer to opening the authorisation page, a code and a JSON text. */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
