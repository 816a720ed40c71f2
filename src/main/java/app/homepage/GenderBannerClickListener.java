/*
 * Reports a click on a banner entry in the gender video list. It looks up the cached home-page
 * feed for the activity's category and takes the banner item at the clicked position. If that
 * item's payload is a banner list with an entry at the inner position, it sends a click event with
 * that entry's id.
 */
package app.homepage;

import app.videolist.GenderVideoListActivity;

import banner.BannerCallback;
import app.banner.BannerView;
import feed.FeedItem;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import java.util.ArrayList;

public class GenderBannerClickListener implements BannerCallback {

    public final GenderVideoListActivity activity;

    public GenderBannerClickListener(GenderVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(int index, int inner) {
        int limit = HomePageDataMgr.limit;
        ArrayList<FeedItem> allBannerItems = HomePageDataMgr.Companion.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, activity.categoryId + "");
        if (allBannerItems != null && allBannerItems.size() > 0) {
            // index must be below the list size, because only emptiness is tested before this
            // lookup.
            FeedItem result = allBannerItems.get(index);
            if (result != null && result.payload != null && result.payload instanceof TaskSystemBannerData) {
                TaskSystemBannerData bannerData = (TaskSystemBannerData) result.payload;
                if (bannerData.data != null && bannerData.data.size() > inner && bannerData.data.get(inner) != null) {
                    // Category 25 reports with event page 5, and every other category reports with
                    // 6.
                    if (activity.categoryId == 25) {
                        BannerView.reportBannerEvent(5, 1, bannerData.data.get(inner).id);
                    } else {
                        BannerView.reportBannerEvent(6, 1, bannerData.data.get(inner).id);
                    }
                }
            }
        }
    }
}
