package app.dns;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The host resolver under the name the application uses when it ends: the one DnsPrefetcher's worker
 * pool and resolved hosts, so that shutting down the pool and clearing the hosts here ends the prefetcher's work.
 */
public class HostPartitioner {

    public static HostPartitioner instance;

    public final ScheduledExecutorService executor;
    public final ConcurrentHashMap<String, InetAddress> resolved;

    private HostPartitioner(DnsPrefetcher prefetcher) {
        this.executor = prefetcher.executor;
        this.resolved = prefetcher.resolved;
    }

    public static HostPartitioner getInstance() {
        if (instance == null) {
            synchronized (HostPartitioner.class) {
                if (instance == null) {
                    instance = new HostPartitioner(DnsPrefetcher.getInstance());
                }
            }
        }
        return instance;
    }
}
