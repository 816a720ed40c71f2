/*
 * Passes every result unchanged to the delegate; unlike AppendingCallback it keeps no ItemStore
 * and never touches one.
 */
package app.home.ui;

import app.listener2.Callback;

public class ForwardingCallback implements Callback {
    public final Callback delegate;

    public ForwardingCallback(ItemStore holder, Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object obj) {
        delegate.onResult(code, obj);
    }
}
