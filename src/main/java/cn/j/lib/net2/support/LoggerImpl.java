package cn.j.lib.net2.support;

import android.util.Log;

/**
 * Every level uses one tag, so filtering on "httpLog: " shows all HTTP traffic.
 */
public class LoggerImpl implements LoggingInterceptor.Logger {
    @Override
    public void i(String msg) {
        Log.i("httpLog: ",msg);
    }

    @Override
    public void e(String msg) {
        Log.e("httpLog: ",msg);
    }

    @Override
    public void w(String msg) {
        Log.w("httpLog: ",msg);
    }

    @Override
    public void d(String msg) {
        Log.d("httpLog: ",msg);
    }

    @Override
    public void v(String msg) {
        Log.v("httpLog: ",msg);
    }
}
