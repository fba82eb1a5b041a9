package com.iflytek.cloud;

/**
 * Stand-in for a recognition error.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
