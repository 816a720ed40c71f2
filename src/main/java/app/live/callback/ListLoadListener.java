package app.live.callback;

import android.widget.ListView;

import app.live.ui3.RankListFragment;
import app.pulltorefresh.PullToRefresh;

/** The rank list's pulls: from the top reloads the first page, from the bottom asks for the next one. */
public class ListLoadListener implements PullToRefresh.OnRefreshListener<ListView> {
    public final RankListFragment fragment;

    public ListLoadListener(RankListFragment rankListFragment) {
        this.fragment = rankListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefresh<ListView> refreshView) {
        this.fragment.resetList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> refreshView) {
        if (!this.fragment.canLoadMore) {
            this.fragment.refreshList.onRefreshComplete();
            return;
        }
        this.fragment.refreshing = false;
        this.fragment.requestRankList();
    }
}
