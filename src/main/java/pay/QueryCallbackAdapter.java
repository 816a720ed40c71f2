/*
 * Passes each code and response from a request straight to the wrapped ResultCallback, and drops
 * them silently when that callback is null.
 */
package pay;

import app.live.room2.ResultCallback;

import app.listener2.Callback;

public class QueryCallbackAdapter implements Callback {
    public final ResultCallback callback;

    public QueryCallbackAdapter(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onResult(int code, Object response) {
        if (callback != null) {
            callback.onResult(code, response);
        }
    }
}
