/*
 * Builds the cache key from Item.keyOf(kind), runs loader.parseResponse with it, the refresh flag,
 * raw data, status and pageIndex on the handler's thread, and sends the Result2 as Message what
 * 105.
 */
package app.ui7;

import android.os.Message;

import app.home.ui.Item;

public class PagedRunnable implements Runnable {
    public final PagedCallback callback;

    public final Object data;

    public final int status;

    public PagedRunnable(PagedCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            // Concatenating with the empty string turns whatever keyOf returns into its String
            // form.
            HomePageApi.Result2 result = callback.loader.parseResponse("" + Item.keyOf(callback.kind), callback.refresh, data, status, callback.pageIndex);
            Message msg = callback.handler.obtainMessage();
            msg.what = 105;
            msg.obj = result;
            callback.handler.sendMessage(msg);
        }
    }
}
