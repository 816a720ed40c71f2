/*
 * Starts a reload of the home feed fragment's data when the user pulls to refresh, through
 * HomeFeedFragment.preload.
 */
package app.home.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeFeedFragment;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFeedFragment fragment;

    public RefreshListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        HomeFeedFragment.preload(fragment);
    }
}
