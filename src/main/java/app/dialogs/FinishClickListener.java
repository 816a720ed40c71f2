/*
 * Click handler that finishes the given SwitchSettingsActivity whenever its view is clicked.
 */
package app.dialogs;

import android.view.View;

import app.boost.SwitchSettingsActivity;

/**
 * Finishes the activity on click.
 */
public class FinishClickListener implements View.OnClickListener {
    public final SwitchSettingsActivity activity;

    public FinishClickListener(SwitchSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
