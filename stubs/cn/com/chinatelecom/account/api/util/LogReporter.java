package cn.com.chinatelecom.account.api.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Carrier SDK stand-in (see CtAuth): gathers what a request did under its trace id and logs it (tag "CtAuth"). */
public class LogReporter {
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    public static Entry start(String traceId) {
        return ENTRIES.computeIfAbsent(traceId, id -> new Entry());
    }

    public static void report(String traceId) {
        Entry entry = ENTRIES.remove(traceId);
        if (entry != null) {
            Log.i("CtAuth", traceId + " " + entry.fields);
        }
    }

    public static void logResponse(String traceId, JSONObject response, String request) {
        Log.d("CtAuth", traceId + " " + request + " -> " + response);
    }

    public static class Entry {
        private final JSONObject fields = new JSONObject();

        public Entry setDeviceId(String deviceId) {
            return put("deviceId", deviceId);
        }

        public Entry setAuthType(String authType) {
            return put("authType", authType);
        }

        public Entry setNetworkType(String networkType) {
            return put("networkType", networkType);
        }

        public Entry setOperator(String operator) {
            return put("operator", operator);
        }

        public Entry setError(String error) {
            return put("error", error);
        }

        public Entry setCode(int code) {
            return put("code", code);
        }

        public Entry setMessage(String message) {
            return put("message", message);
        }

        public Entry setTimeCost(long millis) {
            return put("timeCost", millis);
        }

        private synchronized Entry put(String key, Object value) {
            try {
                fields.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }
}
