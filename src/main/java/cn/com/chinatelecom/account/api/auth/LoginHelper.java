/*
 * Starts a login request either over the device's current connection (login) or through an
 * AuthTask that can work with a network of its own (loginDualNetwork). Each entry point first
 * opens a LogReporter trace under a fresh traceId. The asynchronous work goes to callback or task
 * objects built with this helper and the trace data. fetchAuthInfo performs the HTTP exchange,
 * notifyResult closes the trace and answers the listener, and releaseNetwork frees the AuthTask.
 * fetchAuthInfo never lets an exception out: every Throwable becomes ErrorCodes.getErrorResult()
 * with code 80102 logged.
 */
package cn.com.chinatelecom.account.api.auth;

import android.content.Context;
import android.net.Network;
import android.os.Build;

import cn.com.chinatelecom.account.api.AuthTypes;
import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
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

import org.json.JSONObject;

/**
 * 
 * 登录工具类，支持单网络与双网络登录
 */
public final class LoginHelper {
    private static final String TAG;
    static {
        TAG = "";
    }
    Context context;
    String appId;
    String appKey;
    /**
     * Most recent AuthTask started by loginDualNetwork, kept so releaseNetwork can release it;
     * each dual login replaces it.
     */
    AuthTask authTask;
    boolean finished;
    public LoginHelper(Context context, String appId, String appKey) {
        this.finished = false;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }
    /**
     * Records the network type as "BOTH" and starts an AuthTask; this method itself never calls
     * the listener, which is handed to the callback together with the trace data.
     */
    public final void loginDualNetwork(String phoneNum, CtSetting ctSetting, int authType, ResultListener listener) {
        int timeoutInterval = CtSetting.getTotalTimeout(ctSetting);
        String traceId = DeviceInfo.newTraceId();
        String deviceId = DeviceInfo.getDeviceId(context);
        String authTypeStr = ResponseParser.toAuthTypeString(authType);
        LogReporter.start(traceId).setDeviceId(deviceId).setAuthType(authTypeStr).setNetworkType("BOTH")
                .setOperator(NetworkInfo.getOperator(context));
        // android.net.Network exists only from API 21 (LOLLIPOP); below that, start is also given
        // a ready request URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 及以上
            authTask = new AuthTask(context);
            authTask.start(new LoginDualCallback(this, timeoutInterval, phoneNum, ctSetting, listener, traceId,
                    authTypeStr, authType));
        }
        // 不足Android5.0,传入请求地址
        else {
            authTask = new AuthTask(context);
            // Below API 21 the primary template URL is used whatever authType is, with the encoded
            // host replaced by the cached IP when NetworkInfo.getIp() is non-null.
            String url = ParamsBuilder.getTemplate();
            if (NetworkInfo.getIp() != null) {
                url = url.replace(ByteStringDecoder.decode(Constants2.HOST), NetworkInfo.getIp());
            }
            authTask.start(new LoginFallbackCallback(this, timeoutInterval, phoneNum, ctSetting, listener, traceId,
                    authTypeStr, authType), url);
        }
    }
    /**
     * Single-network login: records the current network type and queues a LoginRequestTask with no
     * Network; phoneNum travels in the header argument of runLoginTask.
     */
    public final void login(String phoneNum, CtSetting ctSetting, int authType, ResultListener listener) {
        int timeoutInterval = CtSetting.getTotalTimeout(ctSetting);
        String traceId = DeviceInfo.newTraceId();
        String deviceId = DeviceInfo.getDeviceId(context);
        String authTypeStr = ResponseParser.toAuthTypeString(authType);
        LogReporter.start(traceId).setDeviceId(deviceId).setAuthType(authTypeStr)
                .setNetworkType(NetworkInfo.getNetworkType(context)).setOperator(NetworkInfo.getOperator(context));
        // 异步执行登录请求
        runLoginTask(phoneNum, ctSetting, null, listener, timeoutInterval, traceId, authTypeStr, authType);
    }
    /**
     * Blocking: builds the request from the templates, posts it on the calling thread and returns
     * the parsed JSON, so it belongs on a background thread.
     */
    final JSONObject fetchAuthInfo(Context context, String appId, String appKey, String header, CtSetting ctSetting,
            Network network, String traceId, String authTypeStr, int authType) {
        JSONObject result = null;
        try {
            // Per-request value from ResponseParser.getRequestId, embedded into the request
            // template.
            long timestamp = ResponseParser.getRequestId(context);
            String url = null;
            String phoneIpJs = null;
            // AuthTypes.TYPE_PRIMARY uses the main URL and template pair; every other authType
            // uses the alternate pair.
            if (authType == AuthTypes.TYPE_PRIMARY) {
                url = ParamsBuilder.getTemplate();
                phoneIpJs = ParamsBuilder.buildTemplate(context, appId, appKey, header, timestamp, "");
            } else {
                // 其他认证类型使用备用模板
                url = ParamsBuilder.getAltTemplate();
                phoneIpJs = ParamsBuilder.buildAltTemplate(context, appId, appKey, header, timestamp, "");
            }
            // 存在 IP 时替换地址中的主机名
            if (NetworkInfo.getIp() != null) {
                url = url.replace(ByteStringDecoder.decode(Constants2.HOST), NetworkInfo.getIp());
            }
            // 解析登录参数
            JSONObject jsonObject = new JSONObject(phoneIpJs);
            // optString yields an empty string for an absent field, so a template lacking these
            // fields still proceeds with an empty body or key instead of failing here.
            String postData = jsonObject.optString("");
            String responseKey = jsonObject.optString("");
            // 构建请求
            HttpRequestBuilder builder = new HttpRequestBuilder();
            builder.setContent(authTypeStr);
            builder.setSsl(false, HttpTrustConfig.getSocketFactory(), ByteStringDecoder.decode(Constants2.HOST));
            builder.setTraceId(traceId);
            builder.setNetwork(network);
            // Connect and read timeouts come from the caller's CtSetting; the total timeout from
            // getTotalTimeout is passed to the tasks instead.
            builder.setConnectTimeout(CtSetting.getConnTimeout(ctSetting));
            builder.setReadTimeout(CtSetting.getReadTimeout(ctSetting));
            HttpRequest request = builder.build();
            // 发送 HTTP 登录请求并解析登录返回
            result = ResponseParser.parse(context, new HttpExecutor(context).execute(url, postData, 1, request),
                    responseKey, network, true, traceId);
            // 打印登录返回
            LogReporter.logResponse(traceId, result, postData);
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
        // Copied to a local before the null check so a concurrent reassignment of the field cannot
        // slip in between the check and the call.
        AuthTask authTask = this.authTask;
        if (authTask != null) {
            authTask.release();
        }
    }
    
    // 记录结果并回调登录结果
    void notifyResult(int code, String msg, String traceId, long timeCost, String error, ResultListener listener) {
        // The trace is completed and reported before the listener runs, so the report is sent even
        // when listener is null.
        LogReporter.start(traceId).setCode(code).setMessage(msg).setTimeCost(timeCost).setError(error);
        LogReporter.report(traceId);
        String result = ErrorCodes.buildResult(code, msg, traceId);
        if (listener != null) {
            listener.onResult(result);
        }
    }
    
    /**
     * Queues a LoginRequestTask on AsyncTaskRunner and returns at once; network may be null, as
     * login passes it.
     */
    final void runLoginTask(String header, CtSetting ctSetting, Network network, ResultListener listener,
            long timeoutInterval, String traceId, String authTypeStr, int authType) {
        // 执行异步任务
        new AsyncTaskRunner().execute(new LoginRequestTask(this, timeoutInterval, header, ctSetting, network, traceId,
                authTypeStr, authType, listener));
    }
}
