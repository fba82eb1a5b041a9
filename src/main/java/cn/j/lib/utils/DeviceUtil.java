package cn.j.lib.utils;

import android.content.Context;
import android.content.Intent;

public class DeviceUtil {
    /**
     * Brings the app with that package to the front through its launcher entry (from a service too).
     */
    public static void startLocalApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
