package app.network.probe;

import http.AsyncTask2;
import http.Response2;
import http.ResponseCallback;

import java.io.IOException;

public class LatencyRetryCallback implements ResponseCallback {
    public final ConfigManager manager;
    public final String host;
    public final String key;

    public LatencyRetryCallback(ConfigManager configManager, String host, String key) {
        this.manager = configManager;
        this.host = host;
        this.key = key;
    }

    @Override
    public void onResponse(AsyncTask2 call, Response2 response) throws IOException {
        this.manager.measureLatency(this.host, this.key);
    }

    @Override
    public void onFailure(AsyncTask2 call, IOException e) {
        this.manager.measureLatency(this.host, this.key);
    }
}
