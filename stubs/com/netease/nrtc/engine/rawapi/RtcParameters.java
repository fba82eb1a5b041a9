package com.netease.nrtc.engine.rawapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for NetEase RTC's engine parameters (com.netease.nrtc.engine.rawapi.RtcParameters). It
 * keeps the values set under the keys this stand-in knows and drops the others; of those keys only
 * the speaker one may change during a call.
 */
public class RtcParameters {
    private static final List<String> WRITABLE = Arrays.asList("audio.speakerphone", "session.encrypt_type",
            "session.user_type");
    private static final String RUNTIME = "audio.speakerphone";

    public final Map<String, Object> values = new HashMap<>();

    public static boolean writeSupported(String key) {
        return WRITABLE.contains(key);
    }

    public static boolean runtimeSupported(String key) {
        return RUNTIME.equals(key);
    }

    public void setInteger(String key, Integer value) {
        setObject(key, value);
    }

    public void setFloat(String key, Float value) {
        setObject(key, value);
    }

    public void setString(String key, String value) {
        setObject(key, value);
    }

    public void setBoolean(String key, Boolean value) {
        setObject(key, value);
    }

    public void setObject(String key, Object value) {
        if (writeSupported(key)) {
            values.put(key, value);
        }
    }
}
