package cn.com.chinatelecom.account.api;

/** Carrier SDK stand-in (see CtAuth): receives a login's result JSON. */
public interface ResultListener {
    void onResult(String result);
}
