/*
 * Connects a swipe-to-refresh gesture on the main video feed to that fragment's data fetch.
 */
package app.feed.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui7.MainVideoFragment;

public class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainVideoFragment fragment;

    public FeedRefreshListener(MainVideoFragment mainVideoFragment) {
        this.fragment = mainVideoFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        MainVideoFragment mainVideoFragment = this.fragment;
        String tag = MainVideoFragment.TAG6;
        // The listener keeps no state, so every pull calls fetchData(false) again, however
        // recently the last one ran.
        mainVideoFragment.fetchData(false);
    }
}
