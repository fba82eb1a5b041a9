package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/** Stand-in for Umeng analytics: each event is logged under the tag "Umeng" with the channel. */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", UMConfigure.channel + " " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("Umeng", UMConfigure.channel + " " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("Umeng", UMConfigure.channel + " " + eventId + " " + map);
    }
}
