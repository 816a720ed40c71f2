/*
 * Reports an exposure event when the home video feed's banner row shows one of its items. The
 * listener reads the home-page data list and takes the feed item at the row position. If that
 * item's payload is task-system banner data with an item at the given index, it reports event 104
 * with the item's id. Nothing is reported while the fragment is not user-visible, or when any
 * lookup on the way is null, empty or of another type.
 */
package app.feed.handlers;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.HomeTabBaseFragment;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.banner.BannerView;
import banner.BannerCallback;
import feed.FeedItem;
import util.strings.StringDecoder;
import app.ui7.HomeVideoFragment;

import java.util.ArrayList;

public class BannerItemClickListener implements BannerCallback {
    public final HomeVideoFragment fragment;

    public BannerItemClickListener(HomeVideoFragment homeVideoFragment) {
        this.fragment = homeVideoFragment;
    }

    @Override // banner.BannerCallback: the banner row at position showed its item itemIndex
    public void onItemShow(int position, int itemIndex) {
        onItemExposed(position, itemIndex);
    }

    public void onItemExposed(int position, int itemIndex) {
        ArrayList<FeedItem> dataList;
        FeedItem feedItem;
        Object payload;
        HomeTabBaseFragment homeTabBaseFragment = this.fragment;
        String tag = HomeVideoFragment.logTag;
        // The userVisible2 flag gates every report, so items shown while the tab is hidden are not
        // counted.
        if (!homeTabBaseFragment.userVisible2) {
            return;
        }
        int mode = HomePageDataMgr.MODE;
        dataList = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE,
                StringDecoder.a("", ""));
        // Only a null or empty list is screened here, so position must already be a valid index
        // into the list.
        if (dataList == null || dataList.size() <= 0 || (feedItem = dataList.get(position)) == null || (payload = feedItem.payload) == null || !(payload instanceof TaskSystemBannerData)) {
            return;
        }
        TaskSystemBannerData taskSystemBannerData = (TaskSystemBannerData) payload;
        ArrayList<TaskSystemBannerItemData> items = taskSystemBannerData.data;
        // An itemIndex at or past the end of the items, or a null item there, ends the call
        // without a report.
        if (items == null || items.size() <= itemIndex || taskSystemBannerData.data.get(itemIndex) == null) {
            return;
        }
        BannerView.reportBannerEvent(104, 1, taskSystemBannerData.data.get(itemIndex).id);
    }
}
