package cn.j.lib.utils;

import android.content.Context;
import android.os.Build;

/**
 * The market (app store) the app was installed from.
 */
public class MarketUtils {

    /**
     * The installing store's package name, "" when the app was not installed from a store.
     */
    public static String getMarket(Context context) {
        try {
            String installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName()
                    : context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
