/*
 * Keeps a process-wide table of service hosts and tracks which one answers fastest. fetchConfig
 * posts a JSON request through a fresh AnimationHost client, and ConfigResponseHandler parses the
 * reply and calls storeHosts for each entry. storeHosts caches the entry's address list in
 * CacheDatabase.presetHosts, then measureLatency pings the host and records it in bestHost if it
 * beat every earlier probe. reload empties bestHost and both host maps, resolves Address2.host,
 * then calls fetchConfig again. getHosts and hasHosts read the cache, preferring resolvedHosts
 * over presetHosts; measureLatency locks on client, so fetchConfig must have run first.
 */
package app.network.probe;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import app.vcall.ninebeam.VcallUtils;
import app.util6.StringCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * Set lazily by getInstance and then shared by every caller.
     */
    public static ConfigManager instance = null;
    /**
     * Must be assigned before storeHosts runs, because storeHosts requires it to be non-null;
     * getHosts, hasHosts and reload treat null as having no data.
     */
    public CacheDatabase cache = null;
    public boolean ready = false;
    /**
     * Passed to AnimationHost.create in fetchConfig; reload returns without refetching while it is
     * empty.
     */
    public String host = "";
    /**
     * Fastest successful probe time in milliseconds, where 0 means no probe has succeeded yet, so
     * the first success is always taken.
     */
    public long latency = 0;
    public HostHolder bestHost = new HostHolder(null);
    public ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<>();
    public AnimationHost client;

    static {
        StringCodec.decode("", "");
    }

    public static class HostHolder {
        public String host = "";

        public HostHolder(ConfigResponseHandler handler) {}
    }

    public ConfigManager() {
    }

    /**
     * Double-checked locking: only the first caller that finds instance null builds it, and later
     * calls return the same object.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces manager.client with a new client on every call and sends asynchronously, so results
     * reach ConfigResponseHandler later on OkHttp's callback thread.
     */
    public static void fetchConfig(final ConfigManager manager) {
        manager.client = AnimationHost.create(manager.host, 10);
        final AnimationHost client = manager.client;
        final ConfigResponseHandler handler = new ConfigResponseHandler(manager);
        // Fails here if AnimationHost.create returned null, before client.clientId is read.
        Objects.requireNonNull(client);
        String url = StringCodec.decode("", "") + Address2.host
                + StringCodec.decode("", "");
        StringCodec.decode("", "");
        String payload;
        try {
            JSONObject json = new JSONObject();
            json.put(StringCodec.decode("", ""),
                    StringCodec.decode("", ""));
            json.put(StringCodec.decode("", ""), client.clientId);
            payload = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            payload = "";
        }
        RequestBody body = RequestBody.create(MediaType.parse(StringCodec.decode("", "")), payload);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        client.httpClient.newCall(request).enqueue(handler);
    }

    // Keeps the host whose probe answered fastest.
    public final void measureLatency(final String host, final String key) {
        // The lock is on the current client, which must be non-null, so fetchConfig has to have
        // set it before any latency probe.
        synchronized (this.client) {
            final long startTime = System.currentTimeMillis();
            this.client.ping(key, new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Example: if the best time so far is 120 ms, a reply after 80 ms replaces
                        // it with this host, and one after 150 ms changes nothing.
                        long elapsed = System.currentTimeMillis() - startTime;
                        ConfigManager configManager = ConfigManager.this;
                        long best = configManager.latency;
                        // Strict less-than keeps the earlier host when two probes tie.
                        if (best == 0 || elapsed < best) {
                            configManager.latency = elapsed;
                            configManager.bestHost.host = host;
                        }
                    } else {
                        VcallUtils.logThreeKeys("", "", "",
                                "", "", "");
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    e.getMessage();
                }
            });
        }
    }

    /**
     * With no addresses, asks the cache to resolve key and probes only after that lookup ends,
     * whichever way it ends; otherwise it stores the list and probes straight away.
     */
    public void storeHosts(String host, String key, String addresses) {
        if (TextUtils.isEmpty(addresses)) {
            this.cache.resolve(key, new LatencyRetryCallback(this, host, key));
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // A value without the separator becomes a one-element list; split pieces are stored as
        // they are, without trimming.
        if (addresses.contains(StringCodec.decode("", ""))) {
            String[] split = addresses.split(StringCodec.decode("", ""));
            for (int i = 0; i < split.length; i++) {
                arrayList.add(split[i]);
            }
        } else {
            arrayList.add(addresses);
        }
        CacheDatabase cacheDatabase = this.cache;
        Objects.requireNonNull(cacheDatabase);
        // When CacheDatabase reports itself disabled, nothing is stored, but the latency probe
        // below still runs.
        if (!CacheDatabase.isDisabled() && arrayList.size() != 0) {
            cacheDatabase.presetHosts.put(key, arrayList);
        }
        measureLatency(host, key);
    }

    /**
     * Returns resolved hosts first and falls back to preset ones; returns null rather than an
     * empty list when neither map has entries or the cache is unset.
     */
    public List<String> getHosts(String key) {
        List<String> hosts;
        CacheDatabase cacheDatabase = this.cache;
        if (cacheDatabase == null) {
            hosts = null;
        } else {
            hosts = cacheDatabase.resolvedHosts.get(key);
            if (hosts == null || hosts.size() <= 0) {
                hosts = cacheDatabase.presetHosts.get(key);
                if (hosts == null || hosts.size() <= 0) {
                    hosts = null;
                }
            }
        }
        return hosts;
    }

    public void reload() {
        // bestHost is cleared even when the early returns below skip the refetch.
        this.bestHost.host = "";
        if (this.cache == null) {
            return;
        }
        String configHost = this.host;
        if (TextUtils.isEmpty(configHost)) {
            return;
        }
        CacheDatabase cacheDatabase = this.cache;
        // Once both maps are cleared, getHosts returns null until a new config reply fills them
        // again.
        cacheDatabase.resolvedHosts.clear();
        cacheDatabase.presetHosts.clear();
        // Both outcomes call fetchConfig, so a failed resolution does not stop the refresh.
        this.cache.resolve(Address2.host, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                fetchConfig(ConfigManager.this);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fetchConfig(ConfigManager.this);
            }
        });
    }

    /**
     * Uses the same order and non-empty test as getHosts, so it is true when getHosts would return
     * a list.
     */
    public boolean hasHosts(String key) {
        CacheDatabase cacheDatabase = this.cache;
        return cacheDatabase != null
                && (cacheDatabase.resolvedHosts.containsKey(key) && cacheDatabase.resolvedHosts.get(key).size() > 0
                || cacheDatabase.presetHosts.containsKey(key) && cacheDatabase.presetHosts.get(key).size() > 0);
    }
}
