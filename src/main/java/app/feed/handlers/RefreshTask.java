/*
 * When run, and only if the activity is alive, reconciles the home video fragment with
 * HomePageDataMgr's preload flag. Preloaded data with a non-empty list ends the refresh and loads
 * more. Without preloaded data it starts a refresh with code 7. Preloaded data with an empty list
 * shows the spinner and marks the fragment as loading. The flag is then cleared, so it affects
 * only one run.
 */
package app.feed.handlers;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.List;

import app.common.util.StringHelper;
import app.logging.FileLogger;
import feed.FeedItem;
import app.ui7.MainVideoFragment;

public class RefreshTask implements Runnable {
    public final MainVideoFragment page;

    public RefreshTask(MainVideoFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.isActivityAlive()) {
            FileLogger.logMessage(MainVideoFragment.TAG6, StringHelper.convert("", "") + page.getThreadKey());
            // markResumed is called only in the preloaded, non-empty branch, so the other branches
            // leave the fragment paused as far as this task goes.
            page.markPaused();
            final List<FeedItem> videoList = page.videoAdapter.getLiveRoomList();
            HomePageDataMgr dataMgr = HomePageDataMgr.Companion.instance;
            final boolean isPreLoad = dataMgr.loaded;
            FileLogger.logMessage(MainVideoFragment.TAG6, new StringBuilder()
                    .append(StringHelper.convert("", ""))
                    .append(videoList == null ? (Object) StringHelper.convert("", "") : (Object) Integer.valueOf(videoList.size()))
                    .append(StringHelper.convert("", ""))
                    .append(page.loading)
                    .append(StringHelper.convert("", ""))
                    .append(isPreLoad)
                    .toString());
            if (videoList != null && !videoList.isEmpty()) {
                if (isPreLoad) {
                    page.loading = false;
                    page.loadMore();
                    // 刷新结束
                    page.refreshLayout.setRefreshing(false);
                    page.setRefreshEnabled(true);
                    page.markResumed();
                } else {
                    page.startRefresh(7);
                }
            } else {
                if (isPreLoad) {
                    // While loading is true, HomeScrollListener's load-more check is skipped until
                    // other code clears it.
                    page.loading = true;
                    page.refreshLayout.setRefreshing(true);
                } else {
                    page.startRefresh(7);
                }
            }
            //如果预加载过了，置为false
            if (isPreLoad) {
                dataMgr.loaded = false;
            }
        }
    }

}
