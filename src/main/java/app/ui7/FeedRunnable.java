/*
 * Parses a feed reply with the loader's parseResponse on the handler's thread and delivers the
 * Result2 as Message what 106.
 */
package app.ui7;

import android.os.Message;

import util.strings.StringDecoder;

public class FeedRunnable implements Runnable {
    public final FeedCallback callback;

    public final Object data;

    public final int status;

    public FeedRunnable(FeedCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            HomePageApi.Result2 result = callback.loader.parseResponse(StringDecoder.decode("", ""), callback.refresh, data, status, callback.pageNo);
            Message msg = callback.handler.obtainMessage();
            msg.what = 106;
            msg.obj = result;
            // With a listener set the Message goes straight to onDataLoaded on this thread and is
            // never sent through the handler's queue.
            if (callback.listener != null) {
                callback.listener.onDataLoaded(msg);
            } else {
                callback.handler.sendMessage(msg);
            }
        }
    }
}
