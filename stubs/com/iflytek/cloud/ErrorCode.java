package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's error codes.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The SDK was used before createUtility gave it an app id. */
    static final int ERROR_NOT_INIT = 21001;
    /** The microphone could not be recorded. */
    static final int ERROR_AUDIO_RECORD = 20006;
    /** Nothing but silence was heard. */
    static final int ERROR_NO_SPEECH = 10118;
}
