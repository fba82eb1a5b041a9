package cn.com.chinatelecom.account.api.auth;

import android.net.Network;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.util.ErrorCodes;

/** Carrier SDK stand-in (see CtAuth): a LoginHelper login that runs on the mobile network once it comes. */
public class LoginDualCallback extends NetworkTask {
    private final LoginHelper helper;
    private final String phoneNum;
    private final CtSetting ctSetting;
    private final ResultListener listener;
    private final String traceId;
    private final String authTypeStr;
    private final int authType;

    public LoginDualCallback(LoginHelper helper, int timeout, String phoneNum, CtSetting ctSetting,
            ResultListener listener, String traceId, String authTypeStr, int authType) {
        super(timeout);
        this.helper = helper;
        this.phoneNum = phoneNum;
        this.ctSetting = ctSetting;
        this.listener = listener;
        this.traceId = traceId;
        this.authTypeStr = authTypeStr;
        this.authType = authType;
    }

    @Override
    protected void onNetwork(Network network) {
        helper.runLoginTask(phoneNum, ctSetting, network, listener, timeout, traceId, authTypeStr, authType);
    }

    @Override
    protected void onNoNetwork() {
        helper.releaseNetwork();
        helper.notifyResult(ErrorCodes.NO_MOBILE_NETWORK, "no mobile network", traceId, timeout, "", listener);
    }
}
