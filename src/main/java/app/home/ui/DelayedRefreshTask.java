/*
 * Runnable that marks the fragment paused, shows its refresh spinner and then starts a server
 * refresh, in that order.
 */
package app.home.ui;

import app.home.LiveFeedFragment;

public class DelayedRefreshTask implements Runnable {
    public final LiveFeedFragment owner;
    public DelayedRefreshTask(LiveFeedFragment f) { this.owner = f; }
    @Override
    public void run() {
        LiveFeedFragment f = owner;
        f.markPaused();
        f.refreshLayout.setRefreshing(true);
        f.refreshFromServer();
    }
}
