package app.network.probe;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The probe's HTTP client for one config host: its OkHttp client, the id it sends with the config
 * request, and the host's address as HostResolver finds it.
 */
public class AnimationHost {
    public final String host;
    public final String clientId = UUID.randomUUID().toString();
    public final OkHttpClient httpClient;
    public volatile String resolvedAddress;

    public AnimationHost(String host, int timeoutSeconds) {
        this.host = host;
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    public static AnimationHost create(String host, int timeoutSeconds) {
        AnimationHost client = new AnimationHost(host, timeoutSeconds);
        if (host != null && !host.isEmpty()) {
            new Thread(new HostResolver(client, host)).start();
        }
        return client;
    }

    // Asks the host of the given key for nothing but an answer; the caller times it.
    public void ping(String key, Callback callback) {
        Request request = new Request.Builder().url("https://" + key + "/").head().build();
        this.httpClient.newCall(request).enqueue(callback);
    }
}
