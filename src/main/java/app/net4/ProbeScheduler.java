/*
 * A lazily created, process-wide scheduler that feeds probes to one ConnectionPool with a
 * 60-second idle timeout. submit queues each probe under the queue's lock, starts a ConnectWorker
 * if none is alive, and notifies a waiting worker so it picks the probe up at once.
 */
package app.net4;

import app.util4.Strings;

public class ProbeScheduler {
    public static volatile ProbeScheduler instance = null;
    public final ConnectionPool<Probe> pool;

    public ProbeScheduler() {
        ConnectionPool.PoolConfig2<Probe> config = new ConnectionPool.PoolConfig2<>();
        config.timeout = 60000;
        config.validator = new ConnectionPool.Validator<Probe>() {
        };
        this.pool = new ConnectionPool<>(config, null);
    }

    public static ProbeScheduler getInstance() {
        // Double-checked locking on a volatile field, so the instance is created at most once.
        if (instance == null) {
            synchronized (ProbeScheduler.class) {
                if (instance == null) {
                    instance = new ProbeScheduler();
                }
            }
        }
        return instance;
    }

    public void submit(Probe r) {
        if (this.pool != null) {
            synchronized (this.pool.queue) {
                this.pool.queue.offer(r);
                if (this.pool.worker == null) {
                    this.pool.worker = new ConnectWorker(this.pool, Strings.resolve("", ""));
                    this.pool.worker.start();
                }
                this.pool.queue.notify();
            }
        }
    }
}
