/*
 * Keeps a process-wide map from host name to a timestamped address entry, reached through a lazily
 * created singleton; evict reports the host to AppStatus and then removes its entry.
 */
package app.dns;

import android.text.TextUtils;

import app.core.AppStatus;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.strings.StringDecoder;

public class DnsCache {

    public static class DnsEntry {
        public long timestamp;
        public InetAddress address;
    }

    /** A cache entry, as the HTTP client makes it (its argument is an unused constructor marker). */
    public static class Entry extends DnsEntry {
        public Entry(Object marker) {
        }
    }

    public static DnsCache instance;

    /**
     * Double-checked locking, so that concurrent first callers still create a single instance
     * under the class lock.
     */
    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    public Map<String, DnsEntry> entries = new ConcurrentHashMap<>();

    public void evict(String host) {
        if (host == null || TextUtils.isEmpty(host)) return;
        AppStatus.reportEvent(StringDecoder.decode("", "") + host);
        // Removal uses the lowercased host, so it only matches entries whose keys were stored in
        // lowercase.
        this.entries.remove(host.toLowerCase());
    }
}
