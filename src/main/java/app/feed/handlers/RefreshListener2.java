/*
 * Answers a WorldLiveFragment swipe-to-refresh by posting an InitLoadTask for the fragment onto
 * the refresh layout's queue, instead of running it inline.
 */
package app.feed.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui7.WorldLiveFragment;

public class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final WorldLiveFragment owner;

    public RefreshListener2(WorldLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshLayout.post(new InitLoadTask(owner));
    }
}
