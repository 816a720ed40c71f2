/*
 * Click handler that ends the video list activity by calling finish on it whenever its view is
 * clicked.
 */
package app.user.ui;

import android.view.View;

import app.feed2.VideoListActivity;

public class FinishClickListener implements View.OnClickListener {
    public final VideoListActivity activity;

    public FinishClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
