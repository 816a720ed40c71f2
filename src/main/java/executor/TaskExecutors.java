package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background pool that request dispatching runs on. */
public class TaskExecutors {

    public static class Holder {
        public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    }
}
