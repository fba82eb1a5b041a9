package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's set-up. Nothing is sent to Umeng: it keeps the channel, which the
 * analytics stand-in writes beside each event.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String channel;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.channel = channel;
        Log.i("Umeng", "init " + appkey + " channel " + channel);
    }
}
