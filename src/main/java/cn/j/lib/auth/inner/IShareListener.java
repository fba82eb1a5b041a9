package cn.j.lib.auth.inner;

/**
 * Receives the outcome of a share.
 */
public interface IShareListener {
    void onComplete();

    void onError();

    void onCancel();

    void onNotInstalled(String msg);
}
