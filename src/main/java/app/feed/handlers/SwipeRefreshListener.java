package app.feed.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui7.FollowVideoFragment;

/** The follow page's pull to refresh: reloads its list. */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FollowVideoFragment owner;

    public SwipeRefreshListener(FollowVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadData(true);
    }
}
