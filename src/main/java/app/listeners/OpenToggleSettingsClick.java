/*
 * Click listener that opens ToggleSettingsActivity from AccountSettingsActivity. It builds a plain
 * Intent rather than using createIntent, and does nothing when the activity reference is null.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.launch.AccountSettingsActivity;
import app.launch.ToggleSettingsActivity;

public class OpenToggleSettingsClick implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    public OpenToggleSettingsClick(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The local copy makes the null check and the start call use the same reference.
        AccountSettingsActivity accountSettingsActivity = this.activity;
        if (accountSettingsActivity != null) {
            accountSettingsActivity.startActivity(new Intent(accountSettingsActivity, ToggleSettingsActivity.class));
        }
    }
}
