package com.chuanglan.shanyan_sdk.listener;

/** ShanYan one-key login stand-in (see OneKeyLoginManager): answer to the phone pre-fetch, a code and a JSON text. */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
