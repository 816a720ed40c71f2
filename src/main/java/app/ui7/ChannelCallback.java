/*
 * Hands a reply from HomePageLoader.requestTopics to the handler's thread by posting a
 * ChannelRunnable that uses this object's loader, key and refresh flag; a null handler drops the
 * reply.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class ChannelCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final String key;

    public final boolean refresh;

    public ChannelCallback(HomePageLoader loader, Handler handler, String key, boolean refresh) {
        this.loader = loader;
        this.handler = handler;
        this.key = key;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new ChannelRunnable(this, result, i));
        }
    }
}
