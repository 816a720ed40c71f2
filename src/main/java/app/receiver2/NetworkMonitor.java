/*
 * Broadcast receiver, kept as a lazily created singleton, that reports connectivity to one
 * NetworkListener. On each broadcast it walks every network known to ConnectivityManager and
 * notifies the listener for each connected one. It then sends a single overall connected flag.
 */
package app.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.lang.KeyCombiner;

public class NetworkMonitor
        extends BroadcastReceiver {
    public static volatile NetworkMonitor instance;
    public boolean connected = false;

    public Context context;

    public NetworkMonitor.NetworkListener listener;

    /**
     * Uses double-checked locking on the class. The volatile field makes the fully built instance
     * visible to other threads.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // Without a listener, the broadcast is dropped and nothing is queried.
        if (this.listener == null) {
            return;
        }
        // The stored context is queried, not the one passed to the receiver.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(KeyCombiner.combine("", ""));
        Network[] networks = connectivityManager.getAllNetworks();
        boolean anyConnected = false;
        for (int i = 0; i < networks.length; i++) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
            if ((networkInfo != null) && (networkInfo.isConnected())) {
                // Called once per connected network, not once per broadcast. For example, with two
                // connected networks it fires twice.
                this.listener.onNetworkTypeChanged();
                anyConnected = true;
            }
        }
        // Sent exactly once per broadcast. It is false when there are no networks or when none of
        // them is connected.
        this.listener.onNetworkStateUpdate(anyConnected);
    }

    public interface NetworkListener {
        void onNetworkStateUpdate(boolean connected);

        void onNetworkTypeChanged();
    }
}
