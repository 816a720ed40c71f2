/*
 * Starts a refresh from code rather than from a swipe. It shows the refresh spinner itself, then
 * calls loadPage(true), the same call the swipe listener makes.
 */
package app.vcall.ninebeam;

import app.homepage.card.HomeFeedActivity;

public class RefreshRunnable implements Runnable {
    public final HomeFeedActivity activity;

    public RefreshRunnable(HomeFeedActivity homeFeedActivity) {
        this.activity = homeFeedActivity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
        this.activity.loadPage(true);
    }
}
