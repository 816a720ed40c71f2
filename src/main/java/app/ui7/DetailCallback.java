/*
 * Posts a DetailRunnable with the loader and refresh flag onto the handler's thread; it carries no
 * key because the runnable uses a fixed one, and a null handler drops the reply.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class DetailCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public DetailCallback(HomePageLoader loader, Handler handler, boolean refresh) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new DetailRunnable(this, result, i));
        }
    }
}
