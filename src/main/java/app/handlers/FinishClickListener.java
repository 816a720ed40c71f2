/*
 * Finishes the message-collect screen whenever the bound view is clicked.
 */
package app.handlers;

import android.view.View;

import app.invite.MessageCollectActivity;

public class FinishClickListener implements android.view.View.OnClickListener {
    public final MessageCollectActivity owner;

    public FinishClickListener(MessageCollectActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        owner.finish();
    }
}
