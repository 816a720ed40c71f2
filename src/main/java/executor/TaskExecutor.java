package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HeartTimer's heart and end tasks in order on the main thread, where their bodies change views; post hands
 * HomeActivity's serial work to one background thread, in the order it was handed in.
 */
public class TaskExecutor implements Executor {

    public static class SingletonHolder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Hands a task to the one background thread (the callers' static form). */
    public static void post(Runnable runnable) {
        SingletonHolder.INSTANCE.thread.execute(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
