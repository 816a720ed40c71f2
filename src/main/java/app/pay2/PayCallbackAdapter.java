/*
 * Forwards each onResult code and object unchanged to a wrapped ResultCallback, and does nothing
 * when the wrapped callback is null.
 */
package app.pay2;

import app.listener2.Callback;
import app.live.room2.ResultCallback;

public class PayCallbackAdapter implements Callback {

    public final ResultCallback callback;

    public PayCallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int i, Object obj) {
        if (callback != null) {
            callback.onResult(i, obj);
        }
    }

}
