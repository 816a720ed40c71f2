/*
 * Shows the swipe-refresh spinner first and then calls the same preload as RefreshListener, so a
 * refresh started from code looks like a pull.
 */
package app.home.ui;

import app.home.HomeFeedFragment;

public class RefreshRunnable implements Runnable {
    public final HomeFeedFragment fragment;

    public RefreshRunnable(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        HomeFeedFragment.preload(fragment);
    }
}
