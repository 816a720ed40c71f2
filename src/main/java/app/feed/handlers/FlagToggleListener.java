/*
 * Copies a DebugSettingsActivity switch state into the static StatsReporter.enabled flag, so the
 * change reaches every reader of that field in the process.
 */
package app.feed.handlers;

import android.widget.CompoundButton;

import app.ui7.DebugSettingsActivity;

import app.util2.StatsReporter;

public class FlagToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugSettingsActivity host;

    public FlagToggleListener(DebugSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StatsReporter.enabled = isChecked;
    }
}
