/*
 * Starts two background-priority handler threads when the class loads and exposes a Handler on
 * each looper. postPrimary and postDelayed run work on the primary thread, and postSecondary and
 * postSecondaryDelayed run it on the secondary thread. Work posted to a thread runs in order
 * there. The threads are never quit, so they live for the rest of the process.
 */
package app.util8;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import app.util6.StringCodec;

/**
 * Utility class providing two dedicated background handlers.
 */
public class ThreadHandlers {

    public static final Handler secondaryHandler;

    public static final Handler primaryHandler;

    static {
        HandlerThread ioThread;
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        ioThread = new PriorityHandlerThread(StringCodec.encode("", ""), Process.THREAD_PRIORITY_BACKGROUND);
        // start must come before getLooper, which waits until the thread's looper is ready.
        ioThread.start();
        primaryHandler = new Handler(ioThread.getLooper());
        ioThread = new PriorityHandlerThread(StringCodec.encode("", ""), Process.THREAD_PRIORITY_BACKGROUND);
        ioThread.start();
        secondaryHandler = new Handler(ioThread.getLooper());
    }

    public static Handler getSecondaryHandler() {
        synchronized (ThreadHandlers.class) {
            return ThreadHandlers.secondaryHandler;
        }
    }

    public static Handler getPrimaryHandler() {
        synchronized (ThreadHandlers.class) {
            return ThreadHandlers.primaryHandler;
        }
    }

    public static void postSecondary(final Runnable action) {
        synchronized (ThreadHandlers.class) {
            ThreadHandlers.secondaryHandler.post(action);
        }
    }

    @Deprecated
    public static void postSecondaryDelayed(final Runnable action, final long delay) {
        synchronized (ThreadHandlers.class) {
            ThreadHandlers.secondaryHandler.postDelayed(action, delay);
        }
    }

    public static void postPrimary(final Runnable action) {
        synchronized (ThreadHandlers.class) {
            ThreadHandlers.primaryHandler.post(action);
        }
    }

    /**
     * Runs on the primary thread after the given delay in milliseconds.
     */
    public static void postDelayed(final Runnable action, final long delay) {
        synchronized (ThreadHandlers.class) {
            ThreadHandlers.primaryHandler.postDelayed(action, delay);
        }
    }
}
