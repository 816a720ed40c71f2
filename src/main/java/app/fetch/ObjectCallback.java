/*
 * Receives the rank-list response from ReportUtils and posts an ObjectDispatch to the given
 * Handler, so the listener is called on that Handler's thread.
 */
package app.fetch;

import android.os.Handler;

import app.listener2.Callback;
import app.gift3.GiftListCache.LoadListener;

public class ObjectCallback implements Callback {

    public final Handler handler;
    public final LoadListener listener;
    public final boolean refresh;

    public ObjectCallback(ObjectLoader loader, Handler handler, LoadListener listener, boolean refresh) {
        this.handler = handler;
        this.listener = listener;
        this.refresh = refresh;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // With no Handler the response is dropped and the listener is never called.
        if (handler == null) {
            return;
        }
        handler.post(new ObjectDispatch(this, code, data));
    }
}
