/*
 * Callback that storeHosts hands to CacheDatabase.resolve when an entry had no addresses. On
 * success or failure alike it goes on to measureLatency for the same host and key, so the probe
 * runs once the lookup ends.
 */
package app.network.probe;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;

public class LatencyRetryCallback implements Callback {
    public final ConfigManager manager;
    public final String host;
    public final String key;

    public LatencyRetryCallback(ConfigManager configManager, String host, String key) {
        this.manager = configManager;
        this.host = host;
        this.key = key;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.manager.measureLatency(this.host, this.key);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.manager.measureLatency(this.host, this.key);
    }
}
