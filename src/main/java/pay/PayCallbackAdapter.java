/*
 * Wraps a ResultCallback as the Callback a request expects, passing code and response through
 * unchanged and ignoring them when no callback exists.
 */
package pay;

import app.live.room2.ResultCallback;

import app.listener2.Callback;

public class PayCallbackAdapter implements Callback {
    public final ResultCallback callback;

    public PayCallbackAdapter(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onResult(int code, Object response) {
        if (callback != null) {
            callback.onResult(code, response);
        }
    }
}
