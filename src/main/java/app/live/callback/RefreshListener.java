/*
 * On a swipe refresh of the top list, resets the page index to 1 and loads page 1. While a load is
 * running, it only stops the spinner.
 */
package app.live.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live.ui3.PrivatePayLiveTopListFragment;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PrivatePayLiveTopListFragment host;
    public RefreshListener(PrivatePayLiveTopListFragment f){this.host=f;}

    @Override
    public void onRefresh() {
        if(host.loading){
            host.refreshLayout.setRefreshing(false);
            return;
        }
        host.pageIndex=1;
        host.loadPage(1);
    }
}
