package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.igexin.sdk.message.SetTagCmdMessage;

import java.util.UUID;

/**
 * Stand-in for Getui push's PushManager. No push server is reached: initialize starts the app's
 * push service, which registers (a client id made from the package and the device's ANDROID_ID)
 * and hands messages on to the intent service named by registerPushIntentService; setTag answers
 * as the server would, with a set-tag result (action 10009) sent to that intent service.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        prefs(context).edit().putString("intentService", intentService.getName()).commit();
    }

    /**
     * @return 0: the request is taken; the server's code ("0" ok, "20006" no tag, "20001" more
     * than 200 tags) comes back to the intent service as a SetTagCmdMessage with this sn.
     */
    public int setTag(Context context, Tag[] tags, String sn) {
        String code = tags.length == 0 ? "20006" : tags.length > 200 ? "20001" : "0";
        Intent result = intentServiceIntent(context);
        if (result != null) {
            context.startService(result.putExtra(GTIntentService.EXTRA_COMMAND, new SetTagCmdMessage(sn, code)));
        }
        return 0;
    }

    /** An intent for the registered intent service, or null before one is registered. */
    static Intent intentServiceIntent(Context context) {
        String name = prefs(context).getString("intentService", null);
        return name == null ? null : new Intent().setClassName(context, name);
    }

    static String clientId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((context.getPackageName() + androidId).getBytes()).toString().replace("-", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui", Context.MODE_PRIVATE);
    }
}
