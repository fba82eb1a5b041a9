package cn.com.chinatelecom.account.api.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Carrier SDK stand-in (see CtAuth): sends a request and gives back the answer's body. Mode 1 posts the body, mode 0
 * gets the URL. The request's content and trace id go as the headers "content" and "traceId"; a header without a
 * name is not sent. An answer other than 2xx is an IOException.
 */
public class HttpExecutor {
    public HttpExecutor(Context context) {
    }

    public String execute(String url, String body, int mode, HttpRequest request) throws IOException {
        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (request.network != null
                ? request.network.openConnection(target) : target.openConnection());
        try {
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            if (request.ssl && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(request.socketFactory);
            }
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                if (!TextUtils.isEmpty(header.getKey())) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (!TextUtils.isEmpty(request.content)) {
                connection.setRequestProperty("content", request.content);
            }
            connection.setRequestProperty("traceId", request.traceId);
            if (mode == 1) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
