package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's parameter names.
 */
public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String LANGUAGE = "language";
    public static final String RESULT_TYPE = "result_type";
}
