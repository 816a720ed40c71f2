/*
 * Reports a click on a home-feed banner slide. onBannerClick returns at once when the fragment is
 * not visible to the user. Otherwise it reads the home-page items from the shared data manager and
 * takes the feed item at index. If that item's payload is task-system banner data with an entry at
 * the given slide position, it reports a banner event carrying that entry's id.
 */
package app.user.ui;

import app.banner.BannerView;

import app.feed2.HomeFeedFragment;

import feed.FeedItem;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.text.TextDecoder;

import java.util.ArrayList;

import banner.BannerCallback;

public class BannerClickListener implements BannerCallback {
    public final HomeFeedFragment activity;

    public BannerClickListener(HomeFeedFragment activity) {
        this.activity = activity;
    }

    /**
     @param index position of the feed item that holds the banner
     @param data  position of the item within the banner's data list
     */
    @Override
    public void onBannerClick(int index, int data) {
        if (!this.activity.visibleToUser)
            return;
        int moduleId = HomePageDataMgr.moduleId;
        // The list comes from the shared data manager singleton, not from the fragment's adapter,
        // so index refers to that list's order.
        ArrayList<FeedItem> items = HomePageDataMgr.Holder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, TextDecoder.decode("", ""));
        if (items != null
                && items.size() > 0) {
            FeedItem item1 = items.get(index);
            if (item1 != null
                    && item1.payload != null
                    && (item1.payload instanceof TaskSystemBannerData)) {
                TaskSystemBannerData data2 = (TaskSystemBannerData) item1.payload;
                // A slide position past the end of the banner list, or a null entry, reports
                // nothing. For example, position 3 with three slides fails the size check.
                if (data2.data != null &&
                        data2.data.size() > data
                        && data2.data.get(data) != null) {
                    BannerView.reportBannerEvent(2, 1, data2.data.get(data).id);
                }
            }
        }
    }
}
