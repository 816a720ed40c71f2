package app.network.probe;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Callback;

/**
 * The probe's host cache: the addresses the config lists for each host key (presetHosts) and those the
 * system resolver gave for it (resolvedHosts).
 */
public class CacheDatabase {
    public static boolean disabled = false;
    public final ConcurrentHashMap<String, List<String>> presetHosts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<String>> resolvedHosts = new ConcurrentHashMap<>();

    public static boolean isDisabled() {
        return disabled;
    }

    // Resolves the host off the calling thread, keeps its addresses and then tells the callback
    // (which reads neither the call nor the response).
    public void resolve(final String host, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> addresses = new ArrayList<>();
                    for (InetAddress address : InetAddress.getAllByName(host)) {
                        addresses.add(address.getHostAddress());
                    }
                    if (!addresses.isEmpty()) {
                        resolvedHosts.put(host, addresses);
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(null, e);
                    }
                    return;
                }
                if (callback != null) {
                    try {
                        callback.onResponse(null, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
