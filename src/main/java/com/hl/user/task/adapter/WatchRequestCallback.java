/*
 * Receives the result of a watch reward request and posts its code and payload to the adapter's
 * handler as a WatchResultRunnable. The result is therefore handled on that handler's thread, not
 * on the thread that delivered it.
 */
package com.hl.user.task.adapter;

import app.listener2.Callback;

public class WatchRequestCallback implements Callback {
    public final WatchItemClickListener clickListener;

    public WatchRequestCallback(WatchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(final int resultCode, final Object result) {
        clickListener.viewHolder.adapter.handler.post(new WatchResultRunnable(this, resultCode, result));
    }
}
