/*
 * Turns on the hot live list's swipe refresh indicator, then calls loadData(true), the same reload
 * the swipe gesture triggers.
 */
package ui2;

import app.livelist.HotLiveListActivity;

public class RefreshRunnable implements Runnable {
    public final HotLiveListActivity activity;

    public RefreshRunnable(HotLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.swipeRefresh.setRefreshing(true);
        this.activity.loadData(true);
    }
}
