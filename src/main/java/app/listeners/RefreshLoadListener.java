/*
 * Swipe-to-refresh handler that restarts the host NotificationActivity's notice list from page 1.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.launch.NotificationActivity;

public class RefreshLoadListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationActivity host;

    public RefreshLoadListener(NotificationActivity target) {
        this.host = target;
    }

    @Override
    public void onRefresh() {
        NotificationActivity activity = this.host;
        // While a load is running the refresh is ignored, so this path never starts a second
        // request on top of it.
        if (!activity.loading) {
            activity.pageIndex = 1;
            activity.requestNotices();
        }
    }
}
