/*
 * Runnable that shows the refresh spinner first and then asks the gender video list activity to
 * refresh its data.
 */
package app.homepage;

import app.videolist.GenderVideoListActivity;

public class GenderRefreshRunnable implements Runnable {

    public final GenderVideoListActivity activity;

    public GenderRefreshRunnable(GenderVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        GenderVideoListActivity.requestRefresh(activity);
    }
}
