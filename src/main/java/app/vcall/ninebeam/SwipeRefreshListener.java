/*
 * Handles the swipe-to-refresh gesture by calling loadPage(true). SwipeRefreshLayout already shows
 * its spinner for a swipe, so this does not set it, unlike RefreshRunnable.
 */
package app.vcall.ninebeam;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.homepage.card.HomeFeedActivity;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFeedActivity activity;

    public SwipeRefreshListener(HomeFeedActivity homeFeedActivity) {
        this.activity = homeFeedActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadPage(true);
    }
}
