/*
 * When the list end is reached, loads the next page unless a load is running or pageIndex is 0.
 * Before loading, it sets the footer to state 0 and refreshes the adapter.
 */
package discovery;

import app.widget3.ScrollEndListener;

import live.discover.DiscoverActivity;

public class LoadMoreAction extends ScrollEndListener {
    public final DiscoverActivity host;

    public LoadMoreAction(DiscoverActivity host) {
        this.host = host;
    }

    @Override
    public void onReachedEnd() {
        if (!host.loading && host.pageIndex != 0) {
            host.footerProvider.setFooterState(0);
            host.adapter.notifyDataSetChanged();
            host.loadData();
        }
    }
}
