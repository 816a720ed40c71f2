package app.feed.handlers;

import android.os.Handler;

import app.home.cache.DataListener;
import app.ui7.HomePageApi;

/**
 * Hands the home video list's answer (fresh, or a cached entry's) to the page on the handler's thread:
 * HomePageApi parses it under the page's key (9) and gives it to the listener, or else to the handler.
 */
public class PostEventRunnable implements Runnable {

    public final HomePageApi api;
    public final boolean fromCache;
    public final DataListener listener;
    public final Object payload;
    public final int status;
    public final int pageIndex;
    public final Handler handler;
    public final int tabType;
    public final boolean cached;

    public PostEventRunnable(HomePageApi api, boolean fromCache, DataListener listener, Object payload, int status,
                             int pageIndex, Handler handler, int tabType, boolean cached) {
        this.api = api;
        this.fromCache = fromCache;
        this.listener = listener;
        this.payload = payload;
        this.status = status;
        this.pageIndex = pageIndex;
        this.handler = handler;
        this.tabType = tabType;
        this.cached = cached;
    }

    @Override
    public void run() {
        api.deliverResult(handler, listener, fromCache, String.valueOf(9), payload, status, pageIndex);
    }
}
