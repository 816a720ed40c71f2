/*
 * On a swipe refresh of the exclusive list, resets to page 1 and reloads, unless a load is already
 * in progress.
 */
package app.live.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live.ui3.ExclusiveListFragment;

public class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ExclusiveListFragment host;
    public ListRefreshListener(ExclusiveListFragment f){this.host=f;}

    @Override
    public void onRefresh() {
        // While loading, the spinner is stopped at once, so the gesture is dropped rather than
        // queued.
        if(host.loading){
            host.refreshLayout.setRefreshing(false);
            return;
        }
        host.page = 1;
        host.loadExclusiveList();
    }
}
