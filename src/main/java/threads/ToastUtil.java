/*
 * Shows a resource string as a toast, running directly on the main thread or posting there from
 * any other thread; a null context shows nothing.
 */
package threads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short text from the resources as a toast, from any thread.
 */
public class ToastUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final int resId, final int duration) {
        if (context == null) {
            return;
        }
        // Uses the application context when there is one, so a queued toast does not keep an
        // activity alive.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, resId, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
