/*
 * Callback wrapper that forwards each onResult code and value to the wrapped callback. When that
 * callback is null, results are dropped.
 */
package app.util2;

import app.bridge2.NotifyBridge;
import app.listener2.Callback;

public class ForwardingCallback implements Callback {
    public final Callback delegate;

    public ForwardingCallback(NotifyBridge eventBus, Callback original) {
        this.delegate = original;
    }

    @Override
    public void onResult(int code, Object retCode) {
        if (this.delegate != null) {
            this.delegate.onResult(code, retCode);
        }
    }
}
