/*
 * Startup step for the home feed. It first clears the loading flag. When a logged-in user has no
 * cached home-page items, it marks loading, sets the tab state to 1 and requests 20 items from the
 * stored page index; the results go to the main video fragment's handler. For a logged-out user it
 * requests a session instead.
 */
package app.startup.tasks;

import feed.FeedItem;
import app.lang.KeyCombiner;
import app.net3.UserManager;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import app.ui7.MainVideoFragment;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import login.LoginSessionManager;

import task.ChainedTask;
import task.TaskListener;

public class HomePageLoadTask extends ChainedTask {
    public HomePageApi request;

    public HomePageLoadTask(TaskListener taskListener) {
        super(taskListener);
    }

    @Override
    public void doWork() {
        int i = HomePageDataMgr.pageIndex;
        HomePageDataMgr.HomePageDataHolder.instance.loading = false;
        ArrayList<FeedItem> items = HomePageDataMgr.HomePageDataHolder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, KeyCombiner.combine("", ""));
        if (UserManager.instance.isLoggedIn()) {
            if (items == null || items.isEmpty()) {
                HomePageDataMgr.HomePageDataHolder.instance.loading = true;
                // The loader is created once and reused on later runs of this task.
                if (this.request == null) {
                    this.request = new HomePageLoader();
                }
                HomePageDataMgr.HomePageDataHolder.instance.setTabState(KeyCombiner.combine("", ""), 1);
                int pageIndex = HomePageDataMgr.HomePageDataHolder.instance.getPageIndex(KeyCombiner.combine("", ""));
                this.request.requestFeed(MainVideoFragment.mainHandler, true, pageIndex, 20, 11, 0, 1, "", null);
                return;
            }
            return;
        }
        LoginSessionManager.instance.requestSession();
    }
}
