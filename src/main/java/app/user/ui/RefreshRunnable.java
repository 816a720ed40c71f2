/*
 * Runnable that turns on the home feed's refresh spinner, then starts loading the feed's first
 * page.
 */
package app.user.ui;

import app.feed2.HomeFeedFragment;

public class RefreshRunnable implements Runnable {
    public final HomeFeedFragment activity;

    public RefreshRunnable(HomeFeedFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
        HomeFeedFragment.loadFirstPage(this.activity);
    }
}
