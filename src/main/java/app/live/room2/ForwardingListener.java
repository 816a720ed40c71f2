/*
 * Passes each result code and its data on to a ResultCallback unchanged; with a null target the
 * result is dropped.
 */
package app.live.room2;

import app.listener2.Callback;

public class ForwardingListener implements Callback {
    public final ResultCallback target;

    public ForwardingListener(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        ResultCallback callback = this.target;
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }
}
