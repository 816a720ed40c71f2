/*
 * Closes the toggle settings activity whenever the view this listener is attached to is clicked.
 */
package app.listeners;

import android.view.View;

import app.launch.ToggleSettingsActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    public final ToggleSettingsActivity activity;
    public FinishActivityClickListener(ToggleSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
