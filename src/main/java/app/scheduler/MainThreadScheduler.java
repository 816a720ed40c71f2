/*
 * Runs tasks repeatedly on the main thread. postPeriodically wraps each task in a Runnable that
 * posts itself again and records the pair in two maps. cancel uses those maps to take the pending
 * wrapper off the handler and end the loop. getInstance hands out one shared instance.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MainThreadScheduler {
    public static MainThreadScheduler instance = null;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each wrapper looks itself up here before every run, and stops reposting once cancel has
     * removed its entry.
     */
    public HashMap<Runnable, Runnable> wrapperToTask = new HashMap<>();
    public HashMap<Runnable, Runnable> taskToWrapper = new HashMap<>();

    public static synchronized MainThreadScheduler getInstance() {
        if (instance == null) {
            instance = new MainThreadScheduler();
        }
        return instance;
    }

    public void cancel(Runnable r) {
        Runnable wrapper = taskToWrapper.get(r);
        if (wrapper != null) {
            mainHandler.removeCallbacks(wrapper);
            wrapperToTask.remove(wrapper);
            taskToWrapper.remove(r);
        }
    }

    public void postPeriodically(final Runnable r, final long delayMillis) {
        // Re-posts itself after each run until cancel() removes the mapping
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                Runnable task = wrapperToTask.get(this);
                if (task != null) {
                    task.run();
                    mainHandler.postDelayed(this, delayMillis);
                }
            }
        };
        wrapperToTask.put(wrapper, r);
        taskToWrapper.put(r, wrapper);
        // The first run happens after one full delay, not immediately.
        mainHandler.postDelayed(wrapper, delayMillis);
    }
}
