package app.task5;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    
    public static final Object lock = new Object();
    public static Handler handler = null;

    public static Handler getHandler() {
        synchronized (MainHandler.lock) {
            return MainHandler.handler == null ? (MainHandler.handler = new Handler(Looper.getMainLooper())) : MainHandler.handler;
        }
    }

    /**
     * Post a new Runnable to the main thread. The runnable will run on the UI
     * thread.
     * 
     * @param runnable
     *            The runnable to post to the main thread.
     */
    public static void post2(final Runnable runnable) {
        getHandler().post(runnable);
    }

    /**
     * Post a new Runnable to the main thread with a deferred execution. The
     * runnable will run on the UI thread.
     * 
     * @param runnable
     *            The runnable to post to the main thread.
     * @param delay
     *            The delay (in milliseconds) until the Runnable will be
     *            executed.
     */
    public static void postDelayed2(final Runnable runnable, final long delay) {
        getHandler().postDelayed(runnable, delay);
    }

    /**
     * Removes any pending posts of Runnable that are in the message queue.
     * 
     * @param runnable
     *            The runnable to remove from the message handling queue.
     */
    public static void removeCallbacks2(final Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    /**
     * Run this runnable in the main thread. If the current thread is the main
     * one then execute it as-is, otherwise post it to the main thread handler.
     * 
     * @param runnable
     *            The runnable to run in the main thread.
     * 
     * @see #isMainThread()
     */
    public static void runOnMain(final Runnable runnable) {
        if (MainHandler.isMainThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    // In strict mode work on the views off the main thread is an error: fail at once.
    public static void reportOffThread() {
        throw new IllegalStateException(Thread.currentThread().getName());
    }

    /**
     * Checks if the current thread is the main UI thread.
     * 
     * @return True if the current thread is the main UI thread, false
     *         otherwise.
     */
    public static boolean isMainThread() {
        return getHandler().getLooper() == Looper.myLooper();
    }

    // The names the callers use for the members above.
    public static void post(final Runnable runnable) {
        post2(runnable);
    }

    public static void postDelayed(final Runnable runnable, final long delay) {
        postDelayed2(runnable, delay);
    }

    public static void removeCallbacks(final Runnable runnable) {
        removeCallbacks2(runnable);
    }

    public static void remove(final Runnable runnable) {
        removeCallbacks2(runnable);
    }

    public static void execute(final Runnable runnable) {
        runOnMain(runnable);
    }
}
