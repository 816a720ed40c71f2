/*
 * Reports a click on a banner entry in the talent video list. It reads the cached home-page feed
 * under a fixed key and picks the clicked banner item. When that item's payload is a banner list
 * with an entry at the inner position, it sends a click event with page 4 and that entry's id.
 */
package app.homepage;

import banner.BannerCallback;
import app.banner.BannerView;
import feed.FeedItem;
import util.strings.StringDecoder;
import app.videolist.TalentVideoListActivity;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import java.util.ArrayList;

public class TalentBannerClickListener implements BannerCallback {

    public final TalentVideoListActivity activity;

    public TalentBannerClickListener(TalentVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(int index, int inner) {
        int limit = HomePageDataMgr.limit;
        ArrayList<FeedItem> allBannerItems = HomePageDataMgr.Companion.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
        if (allBannerItems != null && allBannerItems.size() > 0) {
            // index must be below the list size, because only emptiness is checked first.
            FeedItem result = allBannerItems.get(index);
            if (result != null && result.payload != null && result.payload instanceof TaskSystemBannerData) {
                TaskSystemBannerData bannerData = (TaskSystemBannerData) result.payload;
                if (bannerData.data != null && bannerData.data.size() > inner && bannerData.data.get(inner) != null) {
                    BannerView.reportBannerEvent(4, 1, bannerData.data.get(inner).id);
                }
            }
        }
    }
}
