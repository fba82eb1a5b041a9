package cn.j.lib.auth.inner;

/**
 * One platform's login: auth starts it, onGetOpenAuthInfo goes on with what the platform returned.
 */
public interface IOpenAuth {
    int auth(IOpenAuthListener listener);

    void onGetOpenAuthInfo(String userId, String authInfo);
}
