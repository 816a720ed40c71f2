/*
 * Click handler that closes the home-feed activity by calling finish on it when its view is
 * tapped.
 */
package app.user.ui;

import android.view.View;

import app.feed2.HomeFeedActivity;

public class CloseClickListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    public CloseClickListener(HomeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
