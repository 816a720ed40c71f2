/*
 * Closes the settings screen when the bound view is clicked, by calling finish on the activity
 * held since construction.
 */
package app.feed.handlers;

import android.view.View;

import app.ui7.SettingsActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final SettingsActivity owner;

    public FinishClickListener2(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.finish();
    }
}
