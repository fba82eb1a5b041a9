package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA OAID SDK. Its certificate is the SDK's licence for this app and stays in
 * force: the stand-in accepts no certificate, so the SDK answers 1008616 (certificate not
 * initialised) and reports no ids, as the real one does without a valid certificate.
 */
public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20211018;

    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return 1008616;
    }
}
