package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's speech SDK set-up (com.iflytek.cloud.SpeechUtility): the recognizer works
 * only once it has been created with an app id ("appid=...").
 */
public class SpeechUtility {
    static SpeechUtility utility;

    public static SpeechUtility createUtility(Context context, String params) {
        utility = params != null && params.startsWith(SpeechConstant.APPID + "=") ? new SpeechUtility() : null;
        return utility;
    }
}
