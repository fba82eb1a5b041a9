package cn.com.chinatelecom.account.api.http;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** Carrier SDK stand-in (see CtAuth): the socket factory of https requests, the system's. */
public class HttpTrustConfig {
    public static SSLSocketFactory getSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
