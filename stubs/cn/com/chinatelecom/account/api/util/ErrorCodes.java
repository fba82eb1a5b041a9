package cn.com.chinatelecom.account.api.util;

import cn.com.chinatelecom.account.api.codec.ByteStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carrier SDK stand-in (see CtAuth): results made on the device, {"result": code, "msg": text, "reqId": trace id}.
 * 80102 is a failed request (its hidden description is not decoded), 80000 a request that took longer than its
 * total time, 80800 no mobile network within that time.
 */
public class ErrorCodes {
    public static final byte[] ERROR_DESC = new byte[0];
    public static final int TIMEOUT = 80000;
    public static final int NO_MOBILE_NETWORK = 80800;

    public static JSONObject getErrorResult() {
        return result(80102, ByteStringDecoder.decode(ERROR_DESC), null);
    }

    public static String buildResult(int code, String msg, String traceId) {
        return result(code, msg, traceId).toString();
    }

    private static JSONObject result(int code, String msg, String traceId) {
        try {
            return new JSONObject().put("result", code).put("msg", msg).put("reqId", traceId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
