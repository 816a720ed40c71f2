/*
 * On click, opens SubscribeListActivity from the account settings activity, using an intent built
 * by BaseActivity.createIntent.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import base.BaseActivity;
import app.launch.AccountSettingsActivity;
import app.launch.SubscribeListActivity;

public class OpenPreferenceClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;
    public OpenPreferenceClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Class target = SubscribeListActivity.class;
        Context context = this.activity;
        // The activity field is final, so this check only matters when the listener was built with
        // null; in that case the click does nothing.
        if (context != null) {
            Intent intent = BaseActivity.createIntent(context, target);
            context.startActivity(intent);
        }
    }
}
