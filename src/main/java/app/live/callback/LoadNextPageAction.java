/*
 * When the recent list is scrolled to its end, stores the next page index and loads it; page 3
 * becomes 4 and loadPage(4) runs. If a load is already running, it only stops the refresh spinner.
 */
package app.live.callback;

import app.live.ui3.PrivatePayLiveRecentListFragment;

import app.widget3.ScrollEndListener;

public class LoadNextPageAction extends ScrollEndListener {
    public final PrivatePayLiveRecentListFragment host;
    public LoadNextPageAction(PrivatePayLiveRecentListFragment f){this.host=f;}

    @Override
    public void onReachedEnd() {
        if(host.loading){
            host.refreshLayout.setRefreshing(false);
            return;
        }
        int nextPage=host.pageIndex+1;
        host.pageIndex=nextPage;
        host.loadPage(nextPage);
    }
}
