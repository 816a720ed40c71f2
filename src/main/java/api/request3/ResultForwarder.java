/*
 * Forwards onResult calls unchanged to the wrapped ApiUtils.ResponseCallback, and does nothing
 * when that listener is null.
 */
package api.request3;

import app.listener2.Callback;

public class ResultForwarder implements Callback {

    public final ApiUtils.ResponseCallback listener;

    public ResultForwarder(ApiUtils.ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int ix, Object body) {
        if (this.listener != null) {
            this.listener.onResult(ix, body);
        }
    }
}
