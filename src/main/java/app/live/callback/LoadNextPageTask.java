/*
 * When the top list is scrolled to its end, moves the page index forward by one and loads that
 * page. While a load is in progress, it only stops the refresh spinner and leaves the index alone.
 */
package app.live.callback;

import app.live.ui3.PrivatePayLiveTopListFragment;

import app.widget3.ScrollEndListener;

public class LoadNextPageTask extends ScrollEndListener {
    public final PrivatePayLiveTopListFragment host;
    public LoadNextPageTask(PrivatePayLiveTopListFragment f){this.host=f;}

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
