/*
 * Drives paging for the search page's pull-to-refresh list. Pulling down resets the page to 1 and
 * loads again, and pulling up loads the next page.
 */
package listeners;

import android.widget.ListView;

import app.feed.SearchActivity;

import app.pulltorefresh.PullToRefresh;

/**
 * 列表刷新和加载更多的监听器
 */
public class ListLoadListener implements PullToRefresh.RefreshListener<ListView> {

    public final SearchActivity host;

    public ListLoadListener(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void onPullDown(PullToRefresh<ListView> refreshView) {
        // A refresh is skipped while a load is running.
        if (!host.loading) {
            host.page = 1;
            host.loadNextPage();
        }
    }

    @Override
    public void onPullUp(PullToRefresh<ListView> refreshView) {
        host.loadNextPage();
    }
}
