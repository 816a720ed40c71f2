package jobs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the enqueued jobs one after another on a background thread, in the order they came.
 */
public class JobQueue {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void enqueue(Job job) {
        if (job != null) {
            executor.execute(job);
        }
    }
}
