/*
 * Click handler that finishes the HostActivity it was built with, whichever view it is attached
 * to.
 */
package app.dialogs;

import android.view.View;

import app.boost.HostActivity;

/**
 * Finishes the activity on click.
 */
public class ActivityFinishClickListener implements View.OnClickListener {
    public final HostActivity activity;

    public ActivityFinishClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
