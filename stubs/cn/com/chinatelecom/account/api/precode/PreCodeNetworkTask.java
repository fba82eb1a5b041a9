package cn.com.chinatelecom.account.api.precode;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.auth.NetworkTask;
import cn.com.chinatelecom.account.api.util.ErrorCodes;

/** Carrier SDK stand-in (see CtAuth): a PreCode request that runs on the mobile network once it comes. */
public class PreCodeNetworkTask extends NetworkTask {
    private final PreCode preCode;
    private final String traceId;
    private final Context context;
    private final String responseKey;
    private final String url;
    private final PreCodeCallback callback;

    public PreCodeNetworkTask(PreCode preCode, String traceId, int timeout, Context context, String responseKey,
            String url, PreCodeCallback callback) {
        super(timeout);
        this.preCode = preCode;
        this.traceId = traceId;
        this.context = context;
        this.responseKey = responseKey;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected void onNetwork(Network network) {
        preCode.runPreCodeTask(context, responseKey, url, network, timeout, traceId, "", callback);
    }

    @Override
    protected void onNoNetwork() {
        preCode.releaseNetwork();
        preCode.notifyPreCodeResult(ErrorCodes.NO_MOBILE_NETWORK, "no mobile network", traceId, timeout, "", callback);
    }
}
