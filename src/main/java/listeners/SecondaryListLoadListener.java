/*
 * Drives paging for the paged list page's pull-to-refresh list. Pulling down restarts from page 1
 * and pulling up loads the next page.
 */
package listeners;

import android.widget.ListView;

import app.feed.PagedListActivity;

import app.pulltorefresh.PullToRefresh;

/**
 * 列表刷新和加载更多的监听器
 */
public class SecondaryListLoadListener implements PullToRefresh.RefreshListener<ListView> {
    public final PagedListActivity host;

    public SecondaryListLoadListener(PagedListActivity host) {
        this.host = host;
    }

    @Override
    public void onPullDown(PullToRefresh<ListView> refreshView) {
        // Ignored while a load is running; otherwise the page counter is reset to 1 before
        // loadNextPage is called.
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
