/*
 * Calls SettingsActivity.start with the bound account-binding activity and null, then reports
 * event 4 through that activity's reportEvent.
 */
package app.live.ui;

import android.view.View;

import live.room.AccountBindActivity;

import live.room.SettingsActivity;

public class ActionClickListener implements View.OnClickListener {
    public final AccountBindActivity activity;
    public ActionClickListener(AccountBindActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        SettingsActivity.start(this.activity, null);
        AccountBindActivity activity = this.activity;
        String tag = AccountBindActivity.TAG;
        activity.reportEvent(4);
    }
}
