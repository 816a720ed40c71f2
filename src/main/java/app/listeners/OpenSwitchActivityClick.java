/*
 * Click listener that opens live.discover.SwitchActivity from AccountSettingsActivity through
 * BaseActivity.createIntent. A null activity reference makes the click do nothing.
 */
package app.listeners;

import android.view.View;

import live.discover.SwitchActivity;

import base.BaseActivity;

import app.launch.AccountSettingsActivity;

public class OpenSwitchActivityClick implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    public OpenSwitchActivityClick(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The local copy makes the null check and the start call use the same reference.
        AccountSettingsActivity accountSettingsActivity = this.activity;
        if (accountSettingsActivity != null) {
            accountSettingsActivity.startActivity(BaseActivity.createIntent(accountSettingsActivity, SwitchActivity.class));
        }
    }
}
