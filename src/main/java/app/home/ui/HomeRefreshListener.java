/*
 * Forwards each swipe-to-refresh pull on the feed layout straight to the owning fragment's server
 * refresh, with no extra checks.
 */
package app.home.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.LiveFeedFragment;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LiveFeedFragment owner;

    public HomeRefreshListener(LiveFeedFragment f) {
        this.owner = f;
    }

    @Override
    public void onRefresh() {
        LiveFeedFragment f = owner;
        String str = LiveFeedFragment.feedTag;
        f.refreshFromServer();
    }
}
