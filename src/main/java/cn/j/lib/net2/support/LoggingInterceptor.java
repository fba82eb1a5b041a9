package cn.j.lib.net2.support;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request before sending it and each response after it arrives. The response returned to
 * the caller keeps its body readable.
 */
public class LoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String rBody = "";
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Copies the whole body into a local buffer, file parts included. Reading that buffer
            // leaves the real request body untouched.
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();
            rBody = buffer.readString(contentType != null ? contentType.charset(UTF8) : UTF8);
        }
        logger.w(String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s", request.method(), request.url(), request.headers(), rBody));
        long startNs = System.nanoTime();
        // tookMs covers only the time from here until the response headers arrive.
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        String responseBodyString = "";
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Pulls the whole response into the source's buffer so it can be logged.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // An unknown charset name is logged and the code falls back to UTF-8.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a clone so the buffered bytes stay in place for the caller. Reading the
            // buffer directly would empty the body.
            responseBodyString = buffer.clone().readString(charset);
        }
        logger.i(String.format("收到响应 %s %s %sms\n请求url：%s\n请求body：%s\n响应body：%s", response.code(), response.message(), tookMs, response.request().url(), rBody, responseBodyString));
        return response;
    }

    public interface Logger {
        void d(String msg);

        void e(String msg);

        void i(String msg);

        void v(String msg);

        void w(String msg);
    }
}
