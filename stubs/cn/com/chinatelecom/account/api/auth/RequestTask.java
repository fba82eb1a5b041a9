package cn.com.chinatelecom.account.api.auth;

import android.os.SystemClock;

import cn.com.chinatelecom.account.api.util.ErrorCodes;
import cn.com.chinatelecom.account.api.util.LogReporter;

import org.json.JSONObject;

/**
 * Carrier SDK stand-in (see CtAuth): a request run by AsyncTaskRunner. Its result JSON is handed on; a request that
 * takes longer than its total time gets a timeout result instead. The network asked for is released first.
 */
public abstract class RequestTask implements Runnable {
    private final long timeout;
    protected final String traceId;

    protected RequestTask(long timeout, String traceId) {
        this.timeout = timeout;
        this.traceId = traceId;
    }

    @Override
    public final void run() {
        long start = SystemClock.elapsedRealtime();
        JSONObject result = null;
        String error = null;
        try {
            result = AsyncTaskRunner.call(this::request, timeout);
        } catch (Exception e) {
            error = String.valueOf(e);
        }
        release();
        long timeCost = SystemClock.elapsedRealtime() - start;
        if (result == null) {
            fail(ErrorCodes.TIMEOUT, "timeout", timeCost, error);
            return;
        }
        LogReporter.start(traceId).setCode(result.optInt("result")).setTimeCost(timeCost);
        LogReporter.report(traceId);
        deliver(result.toString());
    }

    protected abstract JSONObject request();

    protected abstract void deliver(String result);

    protected abstract void fail(int code, String msg, long timeCost, String error);

    protected abstract void release();
}
