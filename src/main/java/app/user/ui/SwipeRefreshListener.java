/*
 * Swipe-to-refresh listener for the video list that calls the activity's refresh. Unlike
 * RefreshStarter, it does not turn the spinner on itself, because the pull gesture already shows
 * it.
 */
package app.user.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed2.VideoListActivity;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoListActivity activity;

    public SwipeRefreshListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        VideoListActivity activity = this.activity;
        String tag = VideoListActivity.TAG;
        activity.refresh();
    }
}
