/*
 * A swipe-to-refresh listener that asks its BaseRecyclerFragment to reload its data each time the
 * list is pulled down.
 */
package app.feed.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui7.BaseRecyclerFragment;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseRecyclerFragment host;

    public RefreshListener(BaseRecyclerFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.refreshData();
    }
}
