package com.chuanglan.shanyan_sdk.listener;

/** ShanYan one-key login stand-in (see OneKeyLoginManager): answer to the page's login button and back key, a code and a JSON text. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
