package cn.j.lib.auth.inner;

/**
 * The login entry that OpenAuthShareManager offers.
 */
public interface IOpenAuthShareBase {
    void authWeChat();
}
