/*
 * Connects the home video feed's swipe-to-refresh gesture to a feed fetch.
 */
package app.feed.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui7.HomeVideoFragment;

public class HomeRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeVideoFragment fragment;

    public HomeRefreshListener2(HomeVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        HomeVideoFragment homeVideoFragment = this.fragment;
        String tag = HomeVideoFragment.logTag;
        // The listener keeps no state of its own, so each pull calls fetchFeed(1) again, even
        // while an earlier fetch may still be running.
        homeVideoFragment.fetchFeed(1);
    }
}
