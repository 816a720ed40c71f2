package app.dialogs;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.boost.BoostListFragment;

/**
 * Reloads the first page on pull to refresh unless a load is already running.
 */
public class BoostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BoostListFragment host;

    public BoostRefreshListener(BoostListFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        if (host.loading) {
            host.refreshLayout.setRefreshing(false);
            return;
        }
        host.page = 1;
        host.loadList();
    }
}
