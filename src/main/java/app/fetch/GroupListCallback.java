/*
 * Receives the group user-list response from GroupService and moves it onto the caller's Handler,
 * where GroupListDispatch delivers it to the listener.
 */
package app.fetch;

import android.os.Handler;

import app.listener2.Callback;
import app.gift3.GiftListCache.LoadListener;

public class GroupListCallback implements Callback {

    public final GroupListLoader2 loader;
    public final Handler handler;
    public final boolean refresh;
    public final LoadListener listener;

    public GroupListCallback(GroupListLoader2 loader, Handler handler, boolean refresh, LoadListener listener) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.listener = listener;
    }

    @Override
    public void onResult(final int code, final Object result) {
        // Posting makes the listener run on the Handler's thread rather than on the thread that
        // invoked onResult. The handler must be non-null, or this throws.
        handler.post(new GroupListDispatch(this, code, result));
    }
}
