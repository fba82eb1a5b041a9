package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's speech SDK set-up (com.iflytek.cloud.SpeechUtility): keeps the parameters
 * ("appid=...") that the recognizer later needs.
 */
public class SpeechUtility {
    static SpeechUtility utility;
    final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
