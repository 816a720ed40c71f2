/*
 * Swipe-to-refresh callback for the hot live list that reloads by calling loadData(true) on the
 * activity passed in. That is the same reload RefreshRunnable starts.
 */
package ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.livelist.HotLiveListActivity;

public class AltRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HotLiveListActivity activity;

    public AltRefreshListener(HotLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        HotLiveListActivity activity = this.activity;
        int activeCount = HotLiveListActivity.activeCount;
        activity.loadData(true);
    }
}
