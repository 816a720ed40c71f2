/*
 * Resolves host names in the background and keeps the latest address per lowercased host in a
 * shared concurrent map. prefetch queues a ResolveTask on a two-thread scheduled pool; the task
 * tries InetAddress.getByName up to three times and stores a success. A fixed-rate job started by
 * the constructor re-queues every already-resolved host every 30 seconds. The getters only read
 * the map and never start a lookup, so a host returns null until an earlier prefetch for it has
 * succeeded.
 */
package app.dns;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import util.strings.StringDecoder;

public class DnsPrefetcher {

    /**
     * Keyed by lowercased host. A host is added only after a successful lookup and is never
     * removed here, so once present it keeps being refreshed by the periodic job.
     */
    public ConcurrentHashMap<String, InetAddress> resolved = new ConcurrentHashMap<>();
    public ScheduledExecutorService executor;

    public static DnsPrefetcher instance;

    static {
        StringDecoder.decode("", "");
    }

    public static DnsPrefetcher getInstance() {
        if (instance == null) {
            synchronized (DnsPrefetcher.class) {
                if (instance == null) {
                    instance = new DnsPrefetcher();
                }
            }
        }
        return instance;
    }

    public DnsPrefetcher() {
        executor = Executors.newScheduledThreadPool(2);
        try {
            // Periodically re-resolves every cached host
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    // Passing true forces a new lookup even though each of these hosts is already
                    // in the map.
                    for (String host : resolved.keySet()) {
                        prefetch(host, true);
                    }
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }, 30000, 30000, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {

        }
    }

    public void prefetchUri(Uri uri, boolean updateIfCached) {
        // uri.getHost() is null for a URI without a host, and prefetch returns early on that.
        prefetch(uri.getHost(), updateIfCached);
    }

    public void prefetch(String host, boolean updateIfCached) {
        if (TextUtils.isEmpty(host)) return;
        host = host.toLowerCase();
        // With updateIfCached false, a host already in the map is skipped. A host whose lookup is
        // still queued is not in the map yet, so repeated calls can queue duplicate tasks.
        if (updateIfCached || ! resolved.containsKey(host)) {
            executor.execute(new ResolveTask(host));
            StringDecoder.decode("", "");
        } else {
            StringDecoder.decode("", "");
        }
    }

    public InetAddress getAddress(String host) {
        // Lowercases the key to match prefetch. A null or empty host yields null without reading
        // the map.
        return TextUtils.isEmpty(host) ? null : resolved.get(host.toLowerCase());
    }

    /**
     * Same as getAddress: it reads the map only and performs no lookup.
     */
    public InetAddress resolve(String host) {
        return getAddress(host);
    }

    public String getAddressString(String host) {
        InetAddress address = getAddress(host);
        if (address != null) {
            return address.getHostAddress();
        }
        return null;
    }

    public class ResolveTask implements Runnable {

        public String host;

        public ResolveTask(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(host)) {
                final int maxRetry = 3;
                int retries = 0;
                InetAddress addr = null;

                // Makes up to three attempts. Any exception counts as one failed attempt and
                // leaves addr null; a success breaks out at once.
                while (retries < maxRetry) {
                    try {
                        addr = InetAddress.getByName(host);
                        break;
                    } catch (Exception e) {

                    }
                    ++retries;
                }

                // A host that fails every attempt leaves any earlier address in the map untouched,
                // so readers keep the last good value.
                if (addr != null) {
                    resolved.put(host, addr);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    addr.getHostAddress();
                } else {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
        }
    }

}
