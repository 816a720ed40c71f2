/*
 * Holds a paged list request's state for PagedRunnable, which it posts onto the handler's thread:
 * kind picks the cache key through Item.keyOf and pageIndex goes to parseResponse. pageSize holds
 * the requested list limit, and a null handler drops the reply.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class PagedCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final int kind;

    public final boolean refresh;

    public final int pageIndex;

    public final int pageSize;

    public PagedCallback(HomePageLoader loader, Handler handler, int kind, boolean refresh, int pageIndex, int pageSize) {
        this.loader = loader;
        this.handler = handler;
        this.kind = kind;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new PagedRunnable(this, result, i));
        }
    }
}
