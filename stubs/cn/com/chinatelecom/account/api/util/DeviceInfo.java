package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/** Carrier SDK stand-in (see CtAuth): ids of a request and of the device. */
public class DeviceInfo {
    public static String newTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
