/*
 * Click handler that finishes the HomePageActivity it holds, whichever view it is attached to.
 */
package app.ixmenix;

import android.view.View;

import homepage2.HomePageActivity;

/**
 * Finishes the activity on click.
 */
public class CloseClickListener implements View.OnClickListener {
    public final HomePageActivity activity;

    public CloseClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
