/*
 * Swipe-to-refresh callback for the interest video list that reloads by calling loadData(true) on
 * the activity passed in. That is the same reload AltRefreshRunnable starts.
 */
package ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.livelist.InterestVideoListActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InterestVideoListActivity activity;

    public RefreshListener(InterestVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        InterestVideoListActivity activity = this.activity;
        int activeCount = InterestVideoListActivity.activeCount;
        activity.loadData(true);
    }
}
