/*
 * Posts a FeedPageRunnable with the loader, refresh flag and pageNo onto the handler's thread;
 * HomePageLoader.requestPostJson fills pageNo with the user id, and a null handler drops the
 * reply.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class FeedPageCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public final int pageNo;

    public FeedPageCallback(HomePageLoader loader, Handler handler, boolean refresh, int pageNo) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new FeedPageRunnable(this, result, i));
        }
    }
}
