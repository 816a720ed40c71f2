/*
 * Applies a check-in result to the stars row on the handler's thread, choosing the button's text
 * and enabled state by result code.
 */
package com.hl.user.task.adapter;

import app.legacy.LegacyStub;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ClaimResultRunnable implements Runnable {

    public final ClaimResultCallback callback;
    public final int resultCode;
    public final Object data;

    public ClaimResultRunnable(ClaimResultCallback callback, int resultCode, Object data) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // Result codes other than 1, 2 and 3 change nothing and leave the button disabled as
        // ClaimClickListener left it.
        switch (resultCode) {
            case 1:
                // Code 1 with a LegacyStub clears selected, so the next bind shows the button
                // disabled, and then posts a TaskFinishRunnable; code 1 without a stub is handled
                // like code 2.
                if (data != null && data instanceof LegacyStub) {
                    callback.clickListener.item.selected = false;
                    LegacyStub stub = (LegacyStub) data;
                    TaskAdapter adapter = callback.clickListener.holder.outer;
                    LMTextView button = callback.clickListener.holder.button;
                    adapter.handler.post(new TaskFinishRunnable(adapter, button, stub, 1));
                } else {
                    callback.clickListener.holder.button.setAppText(R.string.hhwwmm);
                    callback.clickListener.holder.button.setEnabled(true);
                }
                break;
            case 2:
                callback.clickListener.holder.button.setAppText(R.string.hhwwmm);
                callback.clickListener.holder.button.setEnabled(true);
                break;
            // Code 3 changes only the text, so the button stays disabled.
            case 3:
                callback.clickListener.holder.button.setAppText(R.string.eeggkk);
                break;
        }
    }

}
