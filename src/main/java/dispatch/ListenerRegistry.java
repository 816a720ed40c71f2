package dispatch;

import android.os.Handler;

import common.MainThreadHandler;

/**
 * Hands the downloads' progress and state changes (download.DownloadTask, app.download5.FileDownloadHandler) to their
 * listeners on the main thread.
 */
public final class ListenerRegistry {

    /** The main thread's handler that the listeners are called on. */
    public final Handler handler = MainThreadHandler.handler;

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return Holder.INSTANCE;
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        getInstance().handler.post(task);
    }

    public static class Holder {
        public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    }
}
