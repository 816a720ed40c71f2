/*
 * Bridges a network Callback to an ApiClient.ResultListener for live-status results. It posts to
 * the owner's handler so the listener runs on that handler's thread. The listener gets (true,
 * Status2) only when the code is 1 and the data is a Status2, and (false, null) for anything else.
 * With a null listener the result is dropped.
 */
package app.net;

import java.util.Objects;

import util.strings.StringDecoder;
import app.listener2.Callback;

public class ResultCallbackAdapter implements Callback {
    public final ApiClient owner;
    public final ApiClient.ResultListener callback;

    public ResultCallbackAdapter(ApiClient owner, ApiClient.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(final int code, final Object data) {
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(data);
                if (code == 1 && data != null && data instanceof LiveStatusRequest.Status2) {
                    LiveStatusRequest.Status2 info = (LiveStatusRequest.Status2) data;
                    if (callback != null) {
                        callback.onResult(true, info);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }
        });
    }
}
