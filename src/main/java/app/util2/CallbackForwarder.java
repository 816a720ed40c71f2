/*
 * Callback that hands every result unchanged to the delegate, and does nothing when the delegate
 * is null; the parent argument is not stored.
 */
package app.util2;

import app.bridge2.NotifyBridge;
import app.listener2.Callback;

/**
 * 回调转发器
 */
public class CallbackForwarder implements Callback {
    public final Callback delegate;

    public CallbackForwarder(final NotifyBridge parent, Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object msg) {
        if(delegate != null)
            delegate.onResult(code, msg);
    }
}
