/*
 * Carries the state of a feed request to FeedRunnable, which it posts onto the handler's thread; a
 * null handler drops the reply. When listener is not null it receives the finished Message in
 * place of the handler.
 */
package app.ui7;

import android.os.Handler;

import app.home.cache.DataListener;
import app.listener2.Callback;

public class FeedCallback implements Callback {
    public final HomePageApi loader;

    public final Handler handler;

    public final boolean refresh;

    public final int pageNo;

    public final int extra;

    /** Gets the parsed page instead of the handler, when set (HomePageApi.requestFeed's listener). */
    public final DataListener listener;

    /**
     * Form used by HomePageLoader.requestFeed: no listener, so the result goes to the handler.
     */
    public FeedCallback(HomePageLoader loader, Handler handler, boolean refresh, int pageNo, int extra) {
        this(loader, handler, refresh, null, pageNo, extra);
    }

    /**
     * The handler is still needed in this form, because onResult posts to it even when a listener
     * is given.
     */
    public FeedCallback(HomePageApi loader, Handler handler, boolean refresh, DataListener listener, int pageNo, int extra) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.listener = listener;
        this.pageNo = pageNo;
        this.extra = extra;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new FeedRunnable(this, result, i));
        }
    }
}
