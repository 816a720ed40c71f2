/*
 * Runnable that shows the video list's refresh spinner and then calls the activity's refresh, as a
 * user pull would.
 */
package app.user.ui;

import app.feed2.VideoListActivity;

public class RefreshStarter implements Runnable {
    public final VideoListActivity activity;

    public RefreshStarter(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
        this.activity.refresh();
    }
}
