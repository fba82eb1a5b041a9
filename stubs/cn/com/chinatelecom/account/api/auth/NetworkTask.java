package cn.com.chinatelecom.account.api.auth;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Carrier SDK stand-in (see CtAuth): what is to run on the mobile network that AuthTask asks for, once it comes,
 * or what to do when none came within the timeout (milliseconds).
 */
public abstract class NetworkTask extends ConnectivityManager.NetworkCallback {
    protected final int timeout;
    private final AtomicBoolean done = new AtomicBoolean();

    protected NetworkTask(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public final void onAvailable(Network network) {
        if (done.compareAndSet(false, true)) {
            onNetwork(network);
        }
    }

    final void timeUp() {
        if (done.compareAndSet(false, true)) {
            onNoNetwork();
        }
    }

    protected abstract void onNetwork(Network network);

    protected abstract void onNoNetwork();
}
