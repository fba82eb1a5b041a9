package cn.com.chinatelecom.account.api.precode;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.auth.RequestTask;

import org.json.JSONObject;

/** Carrier SDK stand-in (see CtAuth): a PreCode request and its answer to the callback. */
public class PreCodeRequestTask extends RequestTask {
    private final PreCode preCode;
    private final Context context;
    private final String responseKey;
    private final String url;
    private final Network network;
    private final String authTypeStr;
    private final PreCodeCallback callback;

    public PreCodeRequestTask(PreCode preCode, long timeout, Context context, String responseKey, String url,
            Network network, String traceId, String authTypeStr, PreCodeCallback callback) {
        super(timeout, traceId);
        this.preCode = preCode;
        this.context = context;
        this.responseKey = responseKey;
        this.url = url;
        this.network = network;
        this.authTypeStr = authTypeStr;
        this.callback = callback;
    }

    @Override
    protected JSONObject request() {
        return PreCode.requestPreCode(context, responseKey, url, network, traceId, authTypeStr);
    }

    @Override
    protected void deliver(String result) {
        if (callback != null) {
            callback.callbackPreCode(result);
        }
    }

    @Override
    protected void fail(int code, String msg, long timeCost, String error) {
        preCode.notifyPreCodeResult(code, msg, traceId, timeCost, error, callback);
    }

    @Override
    protected void release() {
        preCode.releaseNetwork();
    }
}
