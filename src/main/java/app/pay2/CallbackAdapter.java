/*
 * Adapts Callback to ResultCallback by forwarding each onResult unchanged; with a null wrapped
 * callback, results are dropped silently.
 */
package app.pay2;

import app.listener2.Callback;
import app.live.room2.ResultCallback;

public class CallbackAdapter implements Callback {

    public final ResultCallback callback;

    public CallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        if (callback != null) {
            callback.onResult(resultCode, result);
        }
    }
}
