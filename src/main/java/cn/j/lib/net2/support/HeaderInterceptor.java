/*
 * OkHttp interceptor that copies each request's headers, appends clientEnv and passes the rebuilt
 * request down the chain.
 */
package cn.j.lib.net2.support;

import cn.j.lib.net2.UrlConfig;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds the common client header (UrlConfig.COMMON_HEADER) to every request as "clientEnv".
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addUnsafeNonAscii lets the value carry non-ASCII characters, which a plain add would
        // reject.
        Headers headers = request.headers().newBuilder()
                .addUnsafeNonAscii("clientEnv", UrlConfig.COMMON_HEADER)
                .build();
        return chain.proceed(request.newBuilder().headers(headers).build());
    }
}
