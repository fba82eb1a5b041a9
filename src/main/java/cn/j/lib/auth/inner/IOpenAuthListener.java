package cn.j.lib.auth.inner;

/**
 * Receives the outcome of a login.
 */
public interface IOpenAuthListener {
    void onAuthComplete(int code, String result);

    void onAuthFailure(int code, int statusCode);
}
