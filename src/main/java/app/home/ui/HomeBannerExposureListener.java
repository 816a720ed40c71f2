/*
 * Reports banner exposure for a home feed fragment. It looks the banner up in the shared home page
 * data each time an item shows, rather than holding it.
 */
package app.home.ui;

import app.banner.BannerView;
import banner.BannerCallback;
import feed.FeedItem;
import app.home.HomeFeedFragment;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import java.util.ArrayList;

public class HomeBannerExposureListener implements BannerCallback {

    public final HomeFeedFragment fragment;

    public HomeBannerExposureListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemShow(int position, int realPosition) {

        // Nothing is reported while the fragment is not visible to the user.
        if (!fragment.isUserVisible) {
            return;
        }

        // The feed list is fetched under the key built from the fragment's tab type, the same key
        // HomeDataCallback writes banners under.
        ArrayList<FeedItem> items = HomePageDataMgr.Companion.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, Item.keyOf(fragment.tabType));
        if (items == null || items.size() <= 0) {
            return;
        }

        // position selects the feed entry, which must carry TaskSystemBannerData as its payload;
        // realPosition then selects the banner inside it.
        FeedItem item = items.get(position);
        if (item == null || item.payload == null || !(item.payload instanceof TaskSystemBannerData)) {
            return;
        }
        TaskSystemBannerData data = (TaskSystemBannerData) item.payload;
        if (data.data != null && data.data.size() > realPosition && data.data.get(realPosition) != null) {
            BannerView.reportBannerEvent(3, 1, data.data.get(realPosition).id);
        }
    }


}
