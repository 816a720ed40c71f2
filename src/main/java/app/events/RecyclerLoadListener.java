/*
 * Connects pull-to-refresh on a RecyclerView to the feed list fragment: pulling down calls
 * refresh, and pulling up loads the next page.
 */
package app.events;

import androidx.recyclerview.widget.RecyclerView;

import app.group.dialog.FeedListFragment;

import app.pulltorefresh.PullToRefresh;

public class RecyclerLoadListener implements PullToRefresh.RefreshListener<RecyclerView> {
    public final FeedListFragment owner;

    public RecyclerLoadListener(FeedListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefresh<RecyclerView> pullToRefresh) {
        this.owner.refresh();
    }

    @Override
    public void onLoadMore(PullToRefresh<RecyclerView> pullToRefresh) {
        // firstPage is cleared before loadNextPage, so that load runs as a follow-up page.
        this.owner.firstPage = false;
        this.owner.loadNextPage();
    }
}
