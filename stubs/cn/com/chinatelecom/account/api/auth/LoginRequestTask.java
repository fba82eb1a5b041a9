package cn.com.chinatelecom.account.api.auth;

import android.net.Network;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import org.json.JSONObject;

/** Carrier SDK stand-in (see CtAuth): a LoginHelper login request and its answer to the listener. */
public class LoginRequestTask extends RequestTask {
    private final LoginHelper helper;
    private final String header;
    private final CtSetting ctSetting;
    private final Network network;
    private final String authTypeStr;
    private final int authType;
    private final ResultListener listener;

    public LoginRequestTask(LoginHelper helper, long timeout, String header, CtSetting ctSetting, Network network,
            String traceId, String authTypeStr, int authType, ResultListener listener) {
        super(timeout, traceId);
        this.helper = helper;
        this.header = header;
        this.ctSetting = ctSetting;
        this.network = network;
        this.authTypeStr = authTypeStr;
        this.authType = authType;
        this.listener = listener;
    }

    @Override
    protected JSONObject request() {
        return helper.fetchAuthInfo(helper.context, helper.appId, helper.appKey, header, ctSetting, network, traceId,
                authTypeStr, authType);
    }

    @Override
    protected void deliver(String result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    protected void fail(int code, String msg, long timeCost, String error) {
        helper.notifyResult(code, msg, traceId, timeCost, error, listener);
    }

    @Override
    protected void release() {
        helper.releaseNetwork();
    }
}
