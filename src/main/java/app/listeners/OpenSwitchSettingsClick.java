/*
 * Click listener that opens app.boost.SwitchSettingsActivity from AccountSettingsActivity through
 * BaseActivity.createIntent. A null activity reference makes the click do nothing.
 */
package app.listeners;

import android.view.View;

import app.boost.SwitchSettingsActivity;

import base.BaseActivity;

import app.launch.AccountSettingsActivity;

public class OpenSwitchSettingsClick implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    public OpenSwitchSettingsClick(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The local copy makes the null check and the start call use the same reference.
        AccountSettingsActivity accountSettingsActivity = this.activity;
        if (accountSettingsActivity != null) {
            accountSettingsActivity.startActivity(BaseActivity.createIntent(accountSettingsActivity, SwitchSettingsActivity.class));
        }
    }
}
