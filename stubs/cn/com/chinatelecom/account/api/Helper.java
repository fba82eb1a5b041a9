package cn.com.chinatelecom.account.api;

import cn.com.chinatelecom.account.api.util.DeviceInfo;

/** Carrier SDK stand-in (see CtAuth): the pre-code request's header value, here a fresh id of the stand-in's own. */
public class Helper {
    public static String dnprecohdjs() {
        return CtAuth.mAppId + "-" + DeviceInfo.newTraceId();
    }
}
