/*
 * A click listener that finishes the given ShareActivity, whichever view was clicked.
 */
package app.feed.handlers;

import android.view.View;

import app.home.ShareActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public FinishOnClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
