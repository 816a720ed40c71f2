/*
 * Relays every result to the delegate. Type 1 is passed only when the incoming type is 1 and the
 * result is a non-null OrderRequest.OrderInfo; all other cases go as type 2 with the same result.
 */
package app.util2;

import app.bridge2.NotifyBridge;
import app.listener2.Callback;
import request3.OrderRequest;

public class ForwardingListener implements Callback {
    public final Callback delegate;

    public ForwardingListener(NotifyBridge bridge, Callback callback) {
        this.delegate = callback;
    }

    @Override
    public void onResult(int type, Object result) {
        if (type == 1 && result != null && (result instanceof OrderRequest.OrderInfo)) {
            this.delegate.onResult(1, result);
        } else {
            this.delegate.onResult(2, result);
        }
    }
}
