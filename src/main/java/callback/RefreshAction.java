package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live.ui3.PrivatePayLiveRecentListFragment;

/** Pulling the recent list down loads it again from its first page. */
public class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    public final PrivatePayLiveRecentListFragment host;

    public RefreshAction(PrivatePayLiveRecentListFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.pageIndex = 1;
        host.loadPage(1);
    }
}
