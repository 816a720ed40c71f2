/*
 * Runs loader.parseResponse with a fixed decoded key, the refresh flag, the raw reply, its status
 * and the callback's pageNo on the handler's thread, and sends the Result2 as Message what 1.
 */
package app.ui7;

import android.os.Message;

import util.strings.StringDecoder;

public class SimpleRunnable implements Runnable {
    public final SimpleCallback callback;

    public final Object data;

    public final int status;

    public SimpleRunnable(SimpleCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            HomePageApi.Result2 result = callback.loader.parseResponse(StringDecoder.decode("", ""), callback.refresh, data, status, callback.pageNo);
            Message msg = callback.handler.obtainMessage();
            msg.what = 1;
            msg.obj = result;
            callback.handler.sendMessage(msg);
        }
    }
}
