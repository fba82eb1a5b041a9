package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/** Carrier SDK stand-in (see CtAuth): login addresses and the parameters of login and pre-code requests. */
public class ParamsBuilder {
    /** Setting: the carrier server's base address, ending in "/"; runs and tests point it at this machine. */
    public static String serverUrl;

    public static String getTemplate() {
        return serverUrl + "login";
    }

    /** The address of the kinds of login other than AuthTypes.TYPE_PRIMARY. */
    public static String getAltTemplate() {
        return serverUrl + "login/alt";
    }

    public static String buildTemplate(Context context, String appId, String appKey, String header, long timestamp, String extra) {
        return template(context, appId, header, timestamp, extra, false);
    }

    public static String buildAltTemplate(Context context, String appId, String appKey, String header, long timestamp, String extra) {
        return template(context, appId, header, timestamp, extra, true);
    }

    /** The query of a pre-code request. */
    public static String buildParams(Context context, long requestId, String content) {
        return "reqId=" + requestId + "&deviceId=" + Uri.encode(DeviceInfo.getDeviceId(context))
                + "&content=" + Uri.encode(content);
    }

    private static String template(Context context, String appId, String header, long timestamp, String extra, boolean alt) {
        try {
            return new JSONObject().put("appId", appId).put("header", header).put("timestamp", timestamp)
                    .put("extra", extra).put("deviceId", DeviceInfo.getDeviceId(context)).put("alt", alt).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
