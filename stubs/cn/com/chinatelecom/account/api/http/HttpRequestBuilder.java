package cn.com.chinatelecom.account.api.http;

import android.net.Network;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/** Carrier SDK stand-in (see CtAuth): builds an HttpRequest. */
public class HttpRequestBuilder {
    private final HttpRequest request = new HttpRequest();

    public void setContent(String content) {
        request.content = content;
    }

    /** With ssl set, an https request goes through the given socket factory; the host name is not used here. */
    public void setSsl(boolean ssl, SSLSocketFactory socketFactory, String host) {
        request.ssl = ssl;
        request.socketFactory = socketFactory;
    }

    public void setTraceId(String traceId) {
        request.traceId = traceId;
    }

    /** The network to send on, or null for the default one. */
    public void setNetwork(Network network) {
        request.network = network;
    }

    public void setConnectTimeout(int millis) {
        request.connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        request.readTimeout = millis;
    }

    public void setHeaders(Map<String, String> headers) {
        request.headers = headers;
    }

    public HttpRequest build() {
        return request;
    }
}
