/*
 * Drives the search list's pull gestures. A pull down does not reload anything and only ends the
 * refresh indicator after 200 ms. A pull up loads the next page of topics for the current keyword
 * when more pages exist, and otherwise also just ends the indicator.
 */
package app.search.listeners;

import android.view.View;
import android.widget.ListView;

import app.net3.RequestHelper;

import com.hl.search.fragment.SearchFragmentNew;

import app.pulltorefresh.PullToRefresh;

public class SearchListCallback implements PullToRefresh.RefreshListener<ListView> {

    public final SearchFragmentNew fra;

    public SearchListCallback(SearchFragmentNew fra) {
        this.fra = fra;
    }

    @Override
    public void onPullDownToRefresh(PullToRefresh<ListView> refreshView) {

        fra.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fra.refreshListView.onRefreshComplete();
            }
        }, 200L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> refreshView) {
        if (fra.hasMore) {

            // The loading view and empty hint are hidden before the request is sent.
            fra.loadingView.setVisibility(View.GONE);
            fra.setEmptyHintVisible(false);
            fra.searchType = 2;
            // Requests page pageIndex with 20 items for the encoded keyword; the result goes to a
            // SearchFragmentNewSaveListener bound to this fragment.
            RequestHelper.fetchTopics(1, fra.encodedKeyword, fra.pageIndex, 20, new SearchFragmentNewSaveListener(fra));
        } else {

            // With no more pages, the pull-up indicator is closed the same way as for a pull down.
            fra.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fra.refreshListView.onRefreshComplete();
                }
            }, 200L);
        }
    }
}
