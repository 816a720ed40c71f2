package net.http2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import task2.BaseTask;

/**
 * Runs the keep-alive send tasks of {@link Http2ConnectionPool} after their delay, on a thread of its own
 * (a task sends its request synchronously).
 */
public class TimeoutScheduler {
    public static TimeoutScheduler instance;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static TimeoutScheduler getInstance() {
        if (instance == null) {
            synchronized (TimeoutScheduler.class) {
                if (instance == null) {
                    instance = new TimeoutScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * @param delay delay in milliseconds
     * @param task  the task to run
     */
    public void scheduleTimeout(long delay, final BaseTask task) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }
}
