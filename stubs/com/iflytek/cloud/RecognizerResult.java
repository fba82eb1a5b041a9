package com.iflytek.cloud;

/**
 * Stand-in for a recognition result.
 */
public class RecognizerResult {
    private final String result;

    RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
