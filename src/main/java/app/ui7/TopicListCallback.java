/*
 * Carries the cache key and reply what code from HomePageLoader.requestContactPage and posts a
 * TopicListRunnable onto the handler's thread, which hands the reply to
 * HomePageLoader.applyPageResult; a null handler drops it.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class TopicListCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public final String key;

    public final int what;

    public TopicListCallback(HomePageLoader loader, Handler handler, boolean refresh, String key, int what) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.key = key;
        this.what = what;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new TopicListRunnable(this, result, i));
        }
    }
}
