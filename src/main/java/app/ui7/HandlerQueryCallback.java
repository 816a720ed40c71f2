/*
 * Receives a query status and payload, then on the handler's thread turns them into a
 * HomePageApi.Result2 through parseResponse and delivers that result to the same handler as
 * message 234.
 */
package app.ui7;

import android.os.Handler;
import android.os.Message;

import util.strings.StringDecoder;
import app.listener2.Callback;

public class HandlerQueryCallback implements Callback {

    public final HomePageApi manager;
    public final Handler handler;
    public final int requestType;

    public HandlerQueryCallback(HomePageApi manager, Handler handler, int requestType) {
        this.manager = manager;
        this.handler = handler;
        this.requestType = requestType;
    }

    @Override
    public void onResult(final int status, final Object data) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        // The loadMore argument is fixed to true, and requestType fills the last
                        // argument, where LiveReplayQueryCallback passes its page index instead.
                        HomePageApi.Result2 result = manager.parseResponse(StringDecoder.decode("", ""), true, data, status, requestType);
                        Message msg = handler.obtainMessage();
                        msg.what = 234;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }
}
