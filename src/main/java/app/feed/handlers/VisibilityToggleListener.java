/*
 * A click listener that toggles the debug screen's system info text between shown and hidden on
 * every click.
 */
package app.feed.handlers;

import android.view.View;

import app.ui7.DebugSettingsActivity;

public class VisibilityToggleListener implements View.OnClickListener {
    public final DebugSettingsActivity activity;

    public VisibilityToggleListener(DebugSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE and GONE both become VISIBLE. VISIBLE becomes GONE, so the hidden text also
        // gives up its layout space.
        if (activity.systemInfoText.getVisibility() != View.VISIBLE) {
            activity.systemInfoText.setVisibility(View.VISIBLE);
        } else {
            activity.systemInfoText.setVisibility(View.GONE);
        }
    }
}
