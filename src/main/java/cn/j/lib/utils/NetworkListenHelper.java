/*
 * Turns connectivity callbacks into connect and disconnect events for one listener.
 * registerCallback requests a network with a default request and passes this object as the
 * callback; onAvailable forwards to onConnect and onLost to onDisconnect. mConnectMgr also serves
 * as the flag that a registration is active.
 */
package cn.j.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.j.lib.JcnApplication;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkListenHelper extends ConnectivityManager.NetworkCallback {

    private ConnectivityManager mConnectMgr;
    private NetworkChangeListener mChangeListener;

    public NetworkListenHelper() {
        super();
    }

    public void registerCallback(NetworkChangeListener listener) {
        // Unregistering first keeps this callback object from being registered twice when
        // registerCallback is called again.
        unregisterCallback();

        mChangeListener = listener;
        mConnectMgr = (ConnectivityManager) JcnApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder().build();
        mConnectMgr.requestNetwork(request, this);
    }

    public void unregisterCallback() {
        if (mConnectMgr != null) {
            mConnectMgr.unregisterNetworkCallback(this);
            // Clearing the manager makes a repeated unregister, including the one inside
            // registerCallback, a no-op.
            mConnectMgr = null;
        }
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Events that arrive while no listener is set are dropped.
        if (mChangeListener != null) {
            mChangeListener.onConnect();
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        if (mChangeListener != null) {
            mChangeListener.onDisconnect();
        }
    }

    public interface NetworkChangeListener {
        void onConnect();

        void onDisconnect();
    }
}
