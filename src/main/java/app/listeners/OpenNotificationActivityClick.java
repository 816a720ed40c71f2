/*
 * Click listener that opens NotificationActivity from AccountSettingsActivity, building the intent
 * with BaseActivity.createIntent. A null activity reference makes the click do nothing.
 */
package app.listeners;

import android.view.View;

import base.BaseActivity;

import app.launch.AccountSettingsActivity;
import app.launch.NotificationActivity;

public class OpenNotificationActivityClick implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    public OpenNotificationActivityClick(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The local copy makes the null check and the start call use the same reference.
        AccountSettingsActivity accountSettingsActivity = this.activity;
        if (accountSettingsActivity != null) {
            accountSettingsActivity.startActivity(BaseActivity.createIntent(accountSettingsActivity, NotificationActivity.class));
        }
    }
}
