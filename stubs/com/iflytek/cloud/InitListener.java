package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's engine initialisation callback.
 */
public interface InitListener {
    void onInit(int code);
}
