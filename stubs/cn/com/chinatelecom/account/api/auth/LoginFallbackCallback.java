package cn.com.chinatelecom.account.api.auth;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

/** Carrier SDK stand-in (see CtAuth): the login of LoginDualCallback on the default network, below Android 5. */
public class LoginFallbackCallback extends LoginDualCallback implements Runnable {
    public LoginFallbackCallback(LoginHelper helper, int timeout, String phoneNum, CtSetting ctSetting,
            ResultListener listener, String traceId, String authTypeStr, int authType) {
        super(helper, timeout, phoneNum, ctSetting, listener, traceId, authTypeStr, authType);
    }

    @Override
    public void run() {
        onNetwork(null);
    }
}
