/*
 * Passes a pull-to-refresh gesture on the home tabs screen to the fragment, which refreshes its
 * child fragments.
 */
package app.feed.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui7.HomeTabsFragment;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeTabsFragment owner;

    public HomeRefreshListener(HomeTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshChildFragments();
    }
}
