package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread that runs its tasks in the order they were handed in. */
public class TaskExecutor implements Executor {

    public static class SingletonHolder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    /** Hands a task to the one thread (the callers' static form). */
    public static void post(Runnable runnable) {
        SingletonHolder.INSTANCE.execute(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        thread.execute(runnable);
    }
}
