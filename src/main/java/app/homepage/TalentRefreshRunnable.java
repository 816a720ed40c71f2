/*
 * Runnable that turns on the refresh spinner and then asks the talent video list activity to
 * refresh.
 */
package app.homepage;

import app.videolist.TalentVideoListActivity;

public class TalentRefreshRunnable implements Runnable {

    public final TalentVideoListActivity activity;

    public TalentRefreshRunnable(TalentVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        TalentVideoListActivity.requestRefresh(activity);
    }
}
