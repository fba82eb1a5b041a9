/*
 * Fetches a pre-login code over HTTP, either on the current connection (preCode) or through an
 * AuthTask that can work with a network of its own (preCodeDual). Each of these starts a
 * LogReporter trace under a new traceId and hands the work to a task object holding this instance.
 * requestPreCode does the blocking exchange and turns any Throwable into
 * ErrorCodes.getErrorResult() with code 80102. notifyPreCodeResult closes the trace and answers
 * the PreCodeCallback. fetchPreCodeParams stands apart: it assembles a parameter string from a
 * JSON argument and hands it straight back through the callback.
 */
package cn.com.chinatelecom.account.api.precode;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.Helper;
import cn.com.chinatelecom.account.api.auth.AsyncTaskRunner;
import cn.com.chinatelecom.account.api.auth.AuthTask;
import cn.com.chinatelecom.account.api.codec.ByteStringDecoder;
import cn.com.chinatelecom.account.api.http.HttpExecutor;
import cn.com.chinatelecom.account.api.http.HttpRequest;
import cn.com.chinatelecom.account.api.http.HttpRequestBuilder;
import cn.com.chinatelecom.account.api.http.HttpTrustConfig;
import cn.com.chinatelecom.account.api.util.Constants2;
import cn.com.chinatelecom.account.api.util.DeviceInfo;
import cn.com.chinatelecom.account.api.util.ErrorCodes;
import cn.com.chinatelecom.account.api.util.LogReporter;
import cn.com.chinatelecom.account.api.util.NetworkInfo;
import cn.com.chinatelecom.account.api.util.ParamsBuilder;
import cn.com.chinatelecom.account.api.util.ResponseParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreCode {
    private static final String TAG;
    /**
     * Key names kept as encoded bytes and decoded by ByteStringDecoder each time they are used;
     * HEADER_KEY names the extra request header, the other four prefix the fields of the parameter
     * string.
     */
    private static byte[] HEADER_KEY;
    private static byte[] APP_ID_KEY;
    private static byte[] PARAM_KEY;
    private static byte[] EXTRA_KEY;
    private static byte[] AUTH_TYPE_KEY;
    static {
        TAG = "";
        HEADER_KEY = "".getBytes();
        APP_ID_KEY = "".getBytes();
        PARAM_KEY = "".getBytes();
        EXTRA_KEY = "".getBytes();
        AUTH_TYPE_KEY = "".getBytes();
    }
    
    /**
     * Most recent AuthTask started by preCodeDual, kept so releaseNetwork can release it; each
     * dual call replaces it.
     */
    AuthTask authTask;
    
    /**
     * Queues a PreCodeRequestTask on AsyncTaskRunner and returns immediately; network is null on
     * the single-network path.
     */
    final void runPreCodeTask(final Context context, final String responseKey, final String url, final Network network, final long timeout, final String traceId, final String authTypeStr, final PreCodeCallback callback) {
        // 执行异步任务
        new AsyncTaskRunner().execute(new PreCodeRequestTask(this, timeout, context, responseKey, url, network, traceId, authTypeStr, callback));
    }
    
    /*
     * 单网络预取号
     */
    public final void preCode(String responseKey, String url, final PreCodeCallback callback) {
        // Context comes from the CtAuth singleton, and CtSetting lookups are given null because
        // these entry points take no per-call settings.
        Context context = CtAuth.getInstance().getContext();
        final int timeout = CtSetting.getTotalTimeout(null);
        final String traceId = DeviceInfo.newTraceId();
        final String deviceId = DeviceInfo.getDeviceId(context);
        String authTypeStr = "";
        // The trace records the network type current at call time.
        LogReporter.start(traceId).setDeviceId(deviceId).setAuthType(authTypeStr)
                .setNetworkType(NetworkInfo.getNetworkType(context)).setOperator(NetworkInfo.getOperator(context));
        // 执行预取号
        runPreCodeTask(context, responseKey, url, null, timeout, traceId, authTypeStr, callback);
    }
    
    /**
     * 双网络预取号
     */
    public final void preCodeDual(String responseKey, String url, final PreCodeCallback callback) {
        Context context = CtAuth.getInstance().getContext();
        final int timeout = CtSetting.getTotalTimeout(null);
        final String traceId = DeviceInfo.newTraceId();
        final String deviceId = DeviceInfo.getDeviceId(context);
        String authTypeStr = "";
        // Unlike preCode, the trace records "BOTH" as network type rather than the current one.
        LogReporter.start(traceId).setDeviceId(deviceId).setAuthType(authTypeStr).setNetworkType("BOTH")
                .setOperator(NetworkInfo.getOperator(context));
        // Below API 21 (no android.net.Network) the AuthTask is also given url; from API 21 the
        // PreCodeNetworkTask is started without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 及以上
            authTask = new AuthTask(context);
            authTask.start(new PreCodeNetworkTask(this, traceId, timeout, context, responseKey, url, callback));
        }
        // 不足Android5.0,传入请求地址
        else {
            authTask = new AuthTask(context);
            authTask.start(new PreCodeFallbackTask(this, traceId, timeout, context, responseKey, url, callback), url);
        }
    }
    
    /**
     * Static and blocking: it passes an empty string where the login request passes its post body,
     * and 0 where the login passes 1, then parses the reply with responseKey. Any Throwable,
     * including one from building the header value or parsing, yields ErrorCodes.getErrorResult()
     * instead of an exception.
     */
    static JSONObject requestPreCode(Context context, String responseKey, String url, Network network, String traceId, String authTypeStr) {
        JSONObject result = null;
        try {
            // 构建请求内容
            HttpRequestBuilder builder = new HttpRequestBuilder();
            builder.setContent(authTypeStr);
            builder.setSsl(false, HttpTrustConfig.getSocketFactory(), ByteStringDecoder.decode(Constants2.HOST));
            builder.setTraceId(traceId);
            builder.setNetwork(network);
            // Timeouts are looked up with null settings, the same way preCode reads the total
            // timeout.
            builder.setConnectTimeout(CtSetting.getConnTimeout(null));
            builder.setReadTimeout(CtSetting.getReadTimeout(null));
            // One extra header is added, and its value from Helper.dnprecohdjs() is fetched anew
            // for every request.
            Map<String, String> headers = new HashMap<String, String>();
            headers.put(ByteStringDecoder.decode(HEADER_KEY), Helper.dnprecohdjs());
            builder.setHeaders(headers);
            HttpRequest request = builder.build();
            // 发送取号请求并解析返回
            result = ResponseParser.parse(context, new HttpExecutor(context).execute(url, "", 0, request), responseKey,
                    network, true, traceId);
            // 打印取号返回
            LogReporter.logResponse(traceId, result, url);
        } catch (Throwable e) {
            result = ErrorCodes.getErrorResult();
            // e.getMessage() + "" turns a null message into the text "null", so setError never
            // receives null.
            LogReporter.start(traceId).setError(e.getMessage() + "").setCode(80102)
                    .setMessage(ByteStringDecoder.decode(ErrorCodes.ERROR_DESC));
            CtAuth.warn(TAG, "GPM Throwable", e);
        }
        return result;
    }
    
    // 释放网络请求对象
    void releaseNetwork() {
        // Copied to a local before the null check so a concurrent reassignment cannot slip in
        // between check and call.
        AuthTask authTask = this.authTask;
        if (authTask != null) {
            authTask.release();
        }
    }
    
    // 记录结果并回调预取号结果
    void notifyPreCodeResult(int code, String msg, String traceId, long timeCost, String error, PreCodeCallback callback) {
        // The trace is reported before the callback runs, so the report is sent even when callback
        // is null.
        LogReporter.start(traceId).setCode(code).setMessage(msg).setTimeCost(timeCost).setError(error);
        LogReporter.report(traceId);
        String result = ErrorCodes.buildResult(code, msg, traceId);
        if (callback != null) {
            callback.callbackPreCode(result);
        }
    }
    
    /**
     * Synchronous: parses json, builds the parameter string and delivers it to callback on the
     * calling thread; no HttpExecutor is involved.
     */
    public static void fetchPreCodeParams(String json, PreCodeCallback callback) {
        Context context = CtAuth.getInstance().getContext();
        String param = "";
        String extra = null;
        String authType = null;
        // Null or empty json leaves param empty and extra and authType null; malformed json is
        // printed and ignored, leaving the same defaults.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                param = object.optString("");
                extra = object.optString("");
                authType = object.optString("authType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Per-request value from ResponseParser.getRequestId, passed to buildParams with the
        // content.
        long requestId = ResponseParser.getRequestId(context);
        StringBuffer buffer = new StringBuffer();
        // Pieces are appended in fixed order: app id from CtAuth.mAppId, param, extra, then
        // authType, each preceded by its decoded key.
        buffer.append(ByteStringDecoder.decode(APP_ID_KEY)).append(CtAuth.mAppId);
        buffer.append(ByteStringDecoder.decode(PARAM_KEY)).append(param);
        // Empty extra becomes an empty string and empty authType becomes "2"; optString returns ""
        // for an absent field, so these defaults also apply when the JSON lacks the field.
        // Example: json null gives param "", extra "" and authType "2".
        buffer.append(ByteStringDecoder.decode(EXTRA_KEY)).append(TextUtils.isEmpty(extra) ? "" : extra);
        buffer.append(ByteStringDecoder.decode(AUTH_TYPE_KEY)).append(TextUtils.isEmpty(authType) ? "2" : authType);
        String content = buffer.toString();
        // 请求通信参数封装
        String params = ParamsBuilder.buildParams(context, requestId, content);
        // 回调通信参数
        if (callback != null) {
            callback.callbackPreCodeParams(params);
        }
    }
}
