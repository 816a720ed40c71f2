/*
 * Gives the app one shared cached thread pool, created when Worker is first used.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background workers. */
public class AppExecutors {

    public static class Worker {
        public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    }
}
