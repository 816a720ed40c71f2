/*
 * Handles pull gestures on the search result list. Pulling up fetches the next page of topics for
 * the current query while the fragment reports more results, and a new SearchFragmentSaveListener
 * handles the reply. When there are no more results, and on every pull-down, it only ends the
 * refresh indicator after 200 ms.
 */
package app.search.listeners;

import android.view.View;
import android.widget.ListView;

import com.hl.search.fragment.SearchFragment;

import app.pulltorefresh.PullToRefresh;

import app.net3.RequestHelper;

public class SearchListLoadListener implements PullToRefresh.RefreshListener<ListView> {

    public final SearchFragment searchFragment;

    public SearchListLoadListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> view) {
        if (searchFragment.hasMore) {
            // The loading view and empty hint are hidden first, so neither shows while the next
            // page loads.
            searchFragment.loadingView.setVisibility(View.GONE);
            searchFragment.showEmptyHint(false);
            searchFragment.loadMode = 2;
            // The request reads the fragment's current pageIndex and does not change it; the
            // fragment must hold the right page by the next pull-up.
            RequestHelper.fetchTopics(1, searchFragment.query, searchFragment.pageIndex, 20, new SearchFragmentSaveListener(searchFragment));
        } else {
            // Without more pages the indicator still has to close, so finishRefresh is posted in
            // place of a request.
            searchFragment.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchFragment.refreshList.finishRefresh();
                }
            }, 200L);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefresh<ListView> view) {
        searchFragment.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchFragment.refreshList.finishRefresh();
            }
        }, 200L);
    }

}
