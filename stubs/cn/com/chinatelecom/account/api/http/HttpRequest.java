package cn.com.chinatelecom.account.api.http;

import android.net.Network;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/** Carrier SDK stand-in (see CtAuth): what HttpExecutor sends besides the URL and body; made by HttpRequestBuilder. */
public class HttpRequest {
    String content;
    boolean ssl;
    SSLSocketFactory socketFactory;
    String traceId;
    Network network;
    int connectTimeout;
    int readTimeout;
    Map<String, String> headers = new HashMap<>();
}
