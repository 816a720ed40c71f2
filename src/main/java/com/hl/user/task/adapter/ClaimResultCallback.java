/*
 * Receives the check-in result and reposts it through the adapter's handler, so
 * ClaimResultRunnable changes the button on that handler's thread.
 */
package com.hl.user.task.adapter;

import app.listener2.Callback;

public class ClaimResultCallback implements Callback {

    public final ClaimClickListener clickListener;

    public ClaimResultCallback(ClaimClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        clickListener.holder.outer.handler.post(new ClaimResultRunnable(this, resultCode, data));
    }

}
