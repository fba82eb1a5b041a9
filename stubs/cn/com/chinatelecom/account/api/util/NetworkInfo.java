package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/** Carrier SDK stand-in (see CtAuth): the device's operator and network. */
public class NetworkInfo {
    /** The SIM's operator code (MCC and MNC). */
    public static String getOperator(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    /** "WIFI", "MOBILE" or "NONE": the network in use. */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = connectivity.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return "NONE";
        }
        return active.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * An address to put in place of the server's host name; the stand-in resolves no host (the name is hidden),
     * so there is none and requests keep their URL.
     */
    public static String getIp() {
        return null;
    }
}
