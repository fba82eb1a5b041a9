package cn.j.lib.net2.support;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * description:
 * SSLSocketFactory 支持https
 */

public class HttpClient {
    /**
     * 提供Retrofit需要的OKHttpClient
     *
     * @return
     */
    public OkHttpClient provideOkHttpClient() {
        // 30 s limits for both connect and read. CLEARTEXT in the spec list lets plain http URLs
        // through as well as TLS.
        return new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor())
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                .build();
    }
}
