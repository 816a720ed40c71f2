package com.hl.homepage.fragment;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import java.util.ArrayList;

import app.banner.BannerView;
import banner.BannerCallback;
import feed.FeedItem;

/** 列表里的 banner 被点击：上报点击的 banner 项（与请求它时同一 banner 位 6）。 */
public class BannerListener implements BannerCallback {
    public final VideoGirlFragment fragment;

    public BannerListener(VideoGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(int index, int inner) {
        ArrayList<FeedItem> items = HomePageDataMgr.Companion.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, fragment.type + "");
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        FeedItem item = items.get(index);
        if (item != null && item.payload instanceof TaskSystemBannerData) {
            TaskSystemBannerData bannerData = (TaskSystemBannerData) item.payload;
            if (bannerData.data != null && bannerData.data.size() > inner && bannerData.data.get(inner) != null) {
                BannerView.reportBannerEvent(6, 1, bannerData.data.get(inner).id);
            }
        }
    }
}
