/*
 * A pull-to-refresh listener for SelectListActivity. Refreshing calls loadPage(true) and loading
 * more calls loadPage(false), so the flag tells the activity which of the two gestures triggered
 * the load.
 */
package app.feed.handlers;

import app.pulltorefresh.PullToRefresh;
import app.ui7.SelectListActivity;

public class ToggleStateListener implements PullToRefresh.RefreshListener {
    public final SelectListActivity target;

    public ToggleStateListener(SelectListActivity target) {
        this.target = target;
    }

    @Override
    public void onRefresh(PullToRefresh ptr) {
        SelectListActivity activity = target;
        String key = SelectListActivity.EXTRA_ITEMS;
        activity.loadPage(true);
    }

    @Override
    public void onLoadMore(PullToRefresh ptr) {
        SelectListActivity activity = target;
        String key = SelectListActivity.EXTRA_ITEMS;
        activity.loadPage(false);
    }
}
