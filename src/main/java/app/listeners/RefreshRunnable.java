/*
 * Starts a pull-to-refresh reload of notifications. The spinner is always turned on, and unless a
 * load is already running the page index resets to 1 and notices are requested again.
 */
package app.listeners;

import app.launch.NotificationActivity;

public class RefreshRunnable implements Runnable {
    public final NotificationActivity fragment;

    public RefreshRunnable(NotificationActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
        NotificationActivity fragment = this.fragment;
        if (!fragment.loading) {
            fragment.pageIndex = 1;
            fragment.requestNotices();
        }
    }
}
