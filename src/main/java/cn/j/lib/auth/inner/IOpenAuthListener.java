package cn.j.lib.auth.inner;

/**
 * Receives the outcome of a login.
 */
public interface IOpenAuthListener {
    void onAuthComplete(int type, String result);

    void onAuthFailure(int type, int statusCode);
}
