/*
 * Swipe-to-refresh listener that reloads the home feed's first page through the fragment's static
 * loadFirstPage whenever the user pulls down.
 */
package app.user.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed2.HomeFeedFragment;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFeedFragment activity;

    public RefreshListener(HomeFeedFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onRefresh() {
        HomeFeedFragment.loadFirstPage(this.activity);
    }
}
