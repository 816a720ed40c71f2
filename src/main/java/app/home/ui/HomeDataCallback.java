/*
 * Stores a banner request result for a home feed fragment in the shared home page data and redraws
 * the feed. preloadRequested is cleared immediately. The rest runs through MainHandler.post2 and
 * stops if the activity is gone.
 */
package app.home.ui;

import app.task5.MainHandler;
import app.home.HomeFeedFragment;
import app.listener2.Callback;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

public class HomeDataCallback implements Callback {

    public final HomeFeedFragment fragment;

    public HomeDataCallback(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final Object data) {
        fragment.preloadRequested = false;
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isActivityAlive()) {
                    return;
                }
                if (code == 1) {
                    if (data != null && data instanceof TaskSystemBannerData) {
                        final TaskSystemBannerData bannerData = (TaskSystemBannerData) data;
                        // A successful but empty banner list clears the stored banner for this tab
                        // key; a non-empty list replaces it. A code other than 1 leaves the stored
                        // data untouched.
                        if (bannerData.data == null || bannerData.data.isEmpty()) {
                            HomePageDataMgr.Companion.instance.clearBanner(Item.keyOf(fragment.tabType));
                        } else {
                            HomePageDataMgr.Companion.instance.putBanner(Item.keyOf(fragment.tabType), bannerData);
                        }
                        // The adapter is redrawn in both cases, so the feed shows the banner being
                        // added or removed.
                        fragment.feedAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
