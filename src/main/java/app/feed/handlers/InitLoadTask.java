/*
 * Starts the first load on the world live fragment: it marks the fragment paused, shows the
 * refresh spinner and, unless a load is already running, resets a page counter and requests banner
 * data through the fragment's message handler.
 */
package app.feed.handlers;

import com.hl.homepage.presenter.HomePageDataMgr;

import util.strings.StringDecoder;
import app.ui7.WorldLiveFragment;

public class InitLoadTask implements Runnable {

    public final WorldLiveFragment owner;

    public InitLoadTask(WorldLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.markPaused();
        owner.refreshLayout.setRefreshing(true);
        // A second run while loading only shows the spinner and sends no request.
        if (!owner.isLoading) {
            owner.isLoading = true;
            int dataVersion = HomePageDataMgr.dataVersion;
            HomePageDataMgr dataMgr = HomePageDataMgr.Companion.instance;
            // The counter stored under the pageLimit value as key is set to 1; the count passed on
            // is read under a decoded key.
            dataMgr.setCount(owner.pageLimit + "", 1);
            int count = dataMgr.getCount(StringDecoder.decode("", ""));
            owner.dataManager.requestBanner(owner.messageHandler, count, true);
        }
    }
}
