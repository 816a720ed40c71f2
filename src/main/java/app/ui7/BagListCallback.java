/*
 * Receives a reply from HomePageLoader.requestParamList and reposts it, with its status code, onto
 * the handler's thread as a BagListRunnable, which reads key, refresh and what from this object; a
 * null handler drops the reply.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class BagListCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final String key;

    public final boolean refresh;

    public final int what;

    public BagListCallback(HomePageLoader loader, Handler handler, String key, boolean refresh, int what) {
        this.loader = loader;
        this.handler = handler;
        this.key = key;
        this.refresh = refresh;
        this.what = what;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new BagListRunnable(this, result, i));
        }
    }
}
