/*
 * Receives the top-contributor response and posts a TopContributorDispatch to the Handler, so
 * delivery happens on that Handler's thread.
 */
package app.fetch;

import android.os.Handler;

import app.listener2.Callback;
import app.gift3.GiftListCache.LoadListener;

public class TopContributorCallback implements Callback {

    public final TopContributorLoader loader;
    public final Handler handler;
    public final LoadListener listener;
    public final boolean refresh;

    public TopContributorCallback(TopContributorLoader loader, Handler handler, LoadListener listener, boolean refresh) {
        this.loader = loader;
        this.handler = handler;
        this.listener = listener;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int code, Object data) {
        // A null Handler drops the response silently, and the listener is never called.
        if (handler != null) {
            handler.post(new TopContributorDispatch(this, code, data));
        }
    }
}
