/*
 * Finishes the settings activity it was built with whenever the bound view is clicked.
 */
package app.live.ui;

import android.view.View;

import live.room.SettingsActivity;

public class FinishClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FinishClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
