package cn.com.chinatelecom.account.api.precode;

import android.content.Context;

/** Carrier SDK stand-in (see CtAuth): the request of PreCodeNetworkTask on the default network, below Android 5. */
public class PreCodeFallbackTask extends PreCodeNetworkTask implements Runnable {
    public PreCodeFallbackTask(PreCode preCode, String traceId, int timeout, Context context, String responseKey,
            String url, PreCodeCallback callback) {
        super(preCode, traceId, timeout, context, responseKey, url, callback);
    }

    @Override
    public void run() {
        onNetwork(null);
    }
}
