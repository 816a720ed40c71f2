/*
 * Runs probes one after another from the pool's shared queue, timing a TCP connect to each and
 * reporting the outcome to its callback. The queue is both the lock and the wait monitor, shared
 * with ProbeScheduler.submit. The worker clears pool.worker as it exits, so the next submit starts
 * a new thread.
 */
package app.net4;

import app.util8.PriorityThread;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectWorker extends PriorityThread {
    public final ConnectionPool pool;

    public ConnectWorker(ConnectionPool pool, String name) {
        super(name);
        this.pool = pool;
    }

    @Override
    public void run() {
        while (true) {
            Probe task;
            // lock the pool
            synchronized (pool.queue) {
                // A notify after an offer leaves the queue non-empty, so the thread ends only when
                // the wait times out on an idle queue or is interrupted.
                if (pool.queue.isEmpty()) {
                    try {
                        // wait up to the idle timeout
                        pool.queue.wait(pool.waitTimeout);
                        if (pool.queue.isEmpty()) {
                            // shut down the thread
                            pool.worker = null;
                            break;
                        }
                    } catch (InterruptedException ex) {
                        // stop the thread
                        pool.worker = null;
                        break;
                    }
                }
                // Polled while still holding the lock; the connect happens outside it, so submits
                // are not blocked.
                task = (Probe) pool.queue.poll();
            }

            Socket tmp = null;
            // The probe body runs only when the pool has a validator.
            if (pool.validator != null) {
                try {
                    Probe probe = task;
                    // A probe reporting unreachable gets false without a connect; a connect
                    // failure or timeout lands in the catch block, which also reports false after
                    // setting endTime.
                    if (probe != null && probe.isReachable()) {
                        probe.startTime = System.currentTimeMillis();
                        tmp = new Socket();
                        tmp.connect(new InetSocketAddress(probe.host, probe.port), probe.timeout);
                        probe.endTime = System.currentTimeMillis();
                        if (probe.callback != null) {
                            probe.callback.onResult(tmp.isConnected());
                        }
                    } else {
                        if (probe != null) {
                            if (probe.callback != null) {
                                probe.callback.onResult(false);
                            }
                        }
                    }
                } catch (Exception ignored) {
                    Probe probe = task;
                    if (probe != null) {
                        probe.endTime = System.currentTimeMillis();
                        if (probe.callback != null) {
                            probe.callback.onResult(false);
                        }
                    }
                } finally {
                    // The socket is closed whether the connect succeeded or not.
                    try {
                        if (tmp != null && tmp.isConnected()) {
                            tmp.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
