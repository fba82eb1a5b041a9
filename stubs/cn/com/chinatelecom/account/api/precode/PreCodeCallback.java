package cn.com.chinatelecom.account.api.precode;

/** Carrier SDK stand-in (see CtAuth): receives a pre-code's result JSON, or the parameters of a pre-code request. */
public interface PreCodeCallback {
    void callbackPreCode(String result);

    void callbackPreCodeParams(String params);
}
