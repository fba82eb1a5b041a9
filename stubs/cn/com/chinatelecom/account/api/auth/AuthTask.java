package cn.com.chinatelecom.account.api.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

/** Carrier SDK stand-in (see CtAuth): asks for the mobile network, beside Wi-Fi, for a NetworkTask. */
public class AuthTask {
    private final ConnectivityManager connectivity;
    private NetworkTask requested;

    public AuthTask(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public synchronized void start(NetworkTask task) {
        requested = task;
        connectivity.requestNetwork(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), task);
        new Handler(Looper.getMainLooper()).postDelayed(task::timeUp, task.timeout);
    }

    /** Below Android 5 no network can be asked for: the task runs on the default one. */
    public void start(Runnable task, String url) {
        new AsyncTaskRunner().execute(task);
    }

    public synchronized void release() {
        if (requested != null) {
            connectivity.unregisterNetworkCallback(requested);
            requested = null;
        }
    }
}
