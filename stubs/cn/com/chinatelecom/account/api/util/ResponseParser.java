package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.net.Network;

import org.json.JSONException;
import org.json.JSONObject;

/** Carrier SDK stand-in (see CtAuth): reads the server's answers. */
public class ResponseParser {
    public static String toAuthTypeString(int authType) {
        return String.valueOf(authType);
    }

    /** A new request's id: the time in milliseconds. */
    public static long getRequestId(Context context) {
        return System.currentTimeMillis();
    }

    /**
     * The answer as JSON; an answer that isn't JSON throws. The stand-in's server answers in plain JSON, so the
     * response key (the SDK's key for its answers) is not used.
     */
    public static JSONObject parse(Context context, String answer, String responseKey, Network network,
            boolean release, String traceId) throws JSONException {
        return new JSONObject(answer);
    }
}
