package app.ui7;

import android.os.Handler;

import app.home.cache.DataListener;

/**
 * Hands a list answer (fresh, or a cached entry's) to the page on the handler's thread:
 * HomePageApi parses it under its key and gives it to the listener, or else to the handler (message 101).
 */
public class PostResultRunnable implements Runnable {

    public final HomePageApi api;
    public final String key;
    public final boolean fromCache;
    public final Object payload;
    public final int status;
    public final int pageIndex;
    public final DataListener listener;
    public final Handler handler;
    public final int mode;
    public final boolean cached;

    public PostResultRunnable(HomePageApi api, String key, boolean fromCache, Object payload, int status, int pageIndex,
                              DataListener listener, Handler handler, int mode, boolean cached) {
        this.api = api;
        this.key = key;
        this.fromCache = fromCache;
        this.payload = payload;
        this.status = status;
        this.pageIndex = pageIndex;
        this.listener = listener;
        this.handler = handler;
        this.mode = mode;
        this.cached = cached;
    }

    @Override
    public void run() {
        api.deliverResult(handler, listener, fromCache, key, payload, status, pageIndex);
    }
}
