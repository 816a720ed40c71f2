/*
 * Wraps a Callback so that each list result is passed on and also appended to an ItemStore.
 */
package app.home.ui;

import app.listener2.Callback;

public class AppendingCallback implements Callback {

    public final ItemStore holder;
    public final Callback delegate;

    public AppendingCallback(ItemStore holder, Callback delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, Object data) {
        delegate.onResult(code, data);
        if (code == 1) {
            if (data != null && data instanceof LoadListRequest.ListResult) {
                LoadListRequest.ListResult result = (LoadListRequest.ListResult) data;
                if (result.items != null && result.items.size() > 0) {
                    holder.items.addAll(result.items);
                }
            }
        }
    }
}
