/*
 * Reports a banner click from the home feed, but only while the owning fragment is user-visible.
 * The banner's row position selects a feed item from HomePageDataMgr's home-page list. If that
 * item's payload is a TaskSystemBannerData, the id of the clicked entry is reported through
 * BannerView.reportBannerEvent.
 */
package app.feed.handlers;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import java.util.ArrayList;

import banner.BannerCallback;
import app.common.util.StringHelper;
import feed.FeedItem;
import app.banner.BannerView;
import app.ui7.MainVideoFragment;

public class BannerClickCallback implements BannerCallback {
    public final MainVideoFragment page;

    public BannerClickCallback(MainVideoFragment page) {
        this.page = page;
    }

    @Override
    public void onBannerClick(int bannerPosition, int i1) {
        if (!page.userVisible2) {
            return;
        }
        int pageSize = HomePageDataMgr.pageSize;
        ArrayList<FeedItem> allList = HomePageDataMgr.Companion.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""));
        if (allList != null && allList.size() > 0) {
            if (allList.size() > bannerPosition) {
                FeedItem data = allList.get(bannerPosition);
                if (data != null) {
                    Object item = data.payload;
                    if (item != null && item instanceof TaskSystemBannerData) {
                        TaskSystemBannerData taskSystemBannerData = (TaskSystemBannerData) item;
                        if (taskSystemBannerData.data != null && taskSystemBannerData.data.size() > i1 && taskSystemBannerData.data.get(i1) != null) {
                            // Position 0 reports code 100 and any other position reports 101, both
                            // with 1 as the second argument.
                            if (bannerPosition == 0) {
                                BannerView.reportBannerEvent(100, 1, taskSystemBannerData.data.get(i1).id);
                            } else {
                                BannerView.reportBannerEvent(101, 1, taskSystemBannerData.data.get(i1).id);
                            }
                        }
                    }
                }
            }
        }
    }
}
