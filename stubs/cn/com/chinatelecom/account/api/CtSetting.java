package cn.com.chinatelecom.account.api;

/** Carrier SDK stand-in (see CtAuth): timeouts of a request in milliseconds; a null setting or a 0 takes the default. */
public class CtSetting {
    private final int connTimeout;
    private final int readTimeout;
    private final int totalTimeout;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }

    public static int getConnTimeout(CtSetting setting) {
        return setting != null && setting.connTimeout > 0 ? setting.connTimeout : 5000;
    }

    public static int getReadTimeout(CtSetting setting) {
        return setting != null && setting.readTimeout > 0 ? setting.readTimeout : 5000;
    }

    public static int getTotalTimeout(CtSetting setting) {
        return setting != null && setting.totalTimeout > 0 ? setting.totalTimeout : 10000;
    }
}
