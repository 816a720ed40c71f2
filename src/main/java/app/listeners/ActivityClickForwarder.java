/*
 * Forwards every click to the account settings activity, asking it to show the soft keyboard for
 * the view that was clicked.
 */
package app.listeners;

import android.view.View;

import app.launch.AccountSettingsActivity;

public class ActivityClickForwarder implements View.OnClickListener {
    public final AccountSettingsActivity activity;
    public ActivityClickForwarder(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSoftKeyboard(v);
    }
}
