/*
 * Applies a paged query reply to the home page cache through HomePageLoader.applyPageResult under
 * the callback's key on the handler's thread, then sends the Result2 with the caller's what code.
 */
package app.ui7;

import android.os.Message;

public class TopicRunnable implements Runnable {
    public final TopicCallback callback;

    public final Object data;

    public final int status;

    public TopicRunnable(TopicCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            HomePageApi.Result2 result = HomePageLoader.applyPageResult(callback.loader, callback.refresh, callback.key, data, status);
            Message msg = callback.handler.obtainMessage();
            msg.what = callback.what;
            msg.obj = result;
            callback.handler.sendMessage(msg);
        }
    }
}
