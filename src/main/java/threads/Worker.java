package threads;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The app's background worker: one thread that runs the posted tasks in order, now or after a delay.
 */
public class Worker {
    public static final HandlerThread thread = new HandlerThread("worker");
    public static final Handler handler;

    static {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void run(Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
