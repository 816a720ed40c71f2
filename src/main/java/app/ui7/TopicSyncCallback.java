/*
 * Posts a TopicSyncRunnable onto the handler's thread for HomePageLoader.requestCountryGroup,
 * where refresh holds the sub-category flag and what the list limit; a null handler drops the
 * reply.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class TopicSyncCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public final int what;

    public TopicSyncCallback(HomePageLoader loader, Handler handler, boolean refresh, int what) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.what = what;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new TopicSyncRunnable(this, result, i));
        }
    }
}
