/*
 * On click, reports analytics event 152818 and then launches MessageSyncActivity from the
 * account-binding activity.
 */
package app.live.ui;

import android.view.View;

import messagesync.MessageSyncActivity;

import live.room.AccountBindActivity;

import app.util2.Analytics;

public class ToolbarClickListener implements View.OnClickListener {
    public final AccountBindActivity activity;
    public ToolbarClickListener(AccountBindActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        Analytics.report(152818);
        MessageSyncActivity.launch(this.activity);
    }
}
