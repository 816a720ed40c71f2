/*
 * Reports a banner show event when an inner banner item becomes visible. It finds the banner
 * through the home page feed list and ignores shows while the fragment is not user visible.
 */
package social.listeners;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.social.fragment.SubSocialFragment;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.banner.BannerView;
import app.common.util.StringHelper;

import feed.FeedItem;

import banner.BannerCallback;

import java.util.ArrayList;

public class SubSocialBannerClickListener implements BannerCallback {
    public final SubSocialFragment fragment;

    public SubSocialBannerClickListener(SubSocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemShow(int position, int innerPosition) {
        if (!fragment.userVisible2) {
            return;
        }
        String ut = StringHelper.convert("", "");
        // The feed list is read again on every show, so banner data stored by the result callback
        // is seen on the next show.
        ArrayList<FeedItem> feedItems = HomePageDataMgr.Holder.instance.getData(HomePageDataMgr.DataType.HOME_PAGE, ut);
        if (feedItems == null || feedItems.size() <= 0) {
            return;
        }
        // The feed item at position must carry a TaskSystemBannerData payload; any other payload
        // ends the call without reporting.
        FeedItem feedItem = feedItems.get(position);
        if (feedItem == null || feedItem.payload == null || !(feedItem.payload instanceof TaskSystemBannerData)) {
            return;
        }
        TaskSystemBannerData taskSystemBannerData = (TaskSystemBannerData) (feedItem.payload);
        // For a banner list of 3 items, an innerPosition of 3 or more returns early, as does a
        // null entry at that index.
        if (taskSystemBannerData.data == null
                || taskSystemBannerData.data.size() <= innerPosition
                || taskSystemBannerData.data.get(innerPosition) == null) {
            return;
        }
        TaskSystemBannerItemData bannerItemData = taskSystemBannerData.data.get(innerPosition);
        BannerView.reportBannerEvent(11, 1, bannerItemData.id);
    }
}
