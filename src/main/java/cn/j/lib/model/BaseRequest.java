package cn.j.lib.model;

/**
 * HttpApi fills clientEnv from UrlConfig.COMMON_HEADER before sending.
 */
public class BaseRequest {
    private ClientCommonEnv clientEnv;

    public ClientCommonEnv getClientEnv() {
        return clientEnv;
    }

    public void setClientEnv(ClientCommonEnv clientEnv) {
        this.clientEnv = clientEnv;
    }
}
