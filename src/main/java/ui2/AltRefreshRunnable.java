/*
 * Turns on the interest list's swipe refresh indicator, then calls loadData(true), the same reload
 * the swipe gesture triggers.
 */
package ui2;

import app.livelist.InterestVideoListActivity;

public class AltRefreshRunnable implements Runnable {
    public final InterestVideoListActivity activity;

    public AltRefreshRunnable(InterestVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.swipeRefresh.setRefreshing(true);
        this.activity.loadData(true);
    }
}
