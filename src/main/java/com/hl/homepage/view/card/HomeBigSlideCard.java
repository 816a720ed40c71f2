/*
 * Binds one full-width home-page row that combines an auto-playing banner, built from the entry's
 * gameItems, with up to two video cards taken from the entry's payload list. For key "1" the rows
 * come from a list reordered through FeedListReorderer, otherwise from the plain list, and
 * position indexes whichever list was chosen. Banner show events are reported through Analytics,
 * and banner clicks and video card clicks go to videoCardListener. The row height from
 * getItemHeight scales a 375:242 shape to the screen width and is applied both when the view is
 * created and to the banner on each bind.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import banner.BannerCallback;
import app.banner.BannerView;
import app.util8.DisplayUtils;
import feed.FeedItem;
import live.room.GameItem;
import app.group.ui.FeedListReorderer;
import app.AppRuntime;
import eventbus.StringTable;
import app.util2.Analytics;
import app.videocard.VideoCardView;

import java.util.ArrayList;
import java.util.List;

public class HomeBigSlideCard extends BaseCard {


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, Context context, String key) {
        TaskSystemBannerData bannerData = null;
        List<FeedItem> dataList;
        // Key "1" selects the reordered list, so the same position can map to a different entry
        // than under other keys.
        if (key.equals(String.valueOf(1))) {
            dataList = HomePageDataMgr.Holder.INSTANCE.getReorderedDataList(HomePageDataMgr.DataType.HOME_PAGE , key, FeedListReorderer.class);
        } else {
            dataList = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key);
        }
        int listSize = dataList.size();
        int listP = position;
        // Only indexes 0 to size - 1 pass; an empty list returns for every position.
        if (listP < 0 || listP > listSize - 1) {
            return;
        }
        FeedItem item = dataList.get(listP);
        // A null entry or null gameItems leaves bannerData null, and the method returns before any
        // view is touched.
        if (item == null || item.gameItems == null) {
            bannerData = null;
        } else {
            bannerData = new TaskSystemBannerData();
            ArrayList<TaskSystemBannerItemData> banners = new ArrayList<>();
            List<GameItem> original = item.gameItems;
            // Items that convert to null are dropped, so banner index pos counts only converted
            // items and can differ from the index in gameItems.
            for (int i = 0; i < original.size(); i++) {
                TaskSystemBannerItemData bannerItemData = TaskSystemBannerItemData.convertToBannerItemData(original.get(i));
                if (bannerItemData != null) {
                    banners.add(bannerItemData);
                }
            }
            bannerData.data = banners;
        }
        if (bannerData == null) {
            return;
        }

        // A final copy is needed so the anonymous listeners below can capture the banner data.
        final TaskSystemBannerData finalBanners = bannerData;
        // Marking the row full-span makes it cross every column when the list uses a staggered
        // grid.
        if (h.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams)h.itemView.getLayoutParams()).setFullSpan(true);
        }

        // The cast relies on onCreateViewHolder having created a HomeHotRanKingHolder for this
        // view type.
        HomeHotRanKingHolder homeHotRanKingHolder = (HomeHotRanKingHolder)h;
        BannerView bannerView = homeHotRanKingHolder.bannerView;
        bannerView.setCustomVideoBannerHeight(getItemHeight());
        ArrayList<TaskSystemBannerItemData> finalItems = finalBanners.data;
        // If no item converted, the banner is left unconfigured, but the video cards below are
        // still bound.
        if (finalItems != null && finalItems.size() > 0) {
            bannerView.setAutoPlaying(true);
            bannerView.setBannerData(finalBanners);
            bannerView.setIndicatorInterval(3000);
            bannerView.setPlaying(true);
            bannerView.setBannerItemShowListener(new BannerCallback() {
                @Override
                public void onItemShow(int dir, int pos) {
                    // A show is reported only when pos is inside the converted list and the item's
                    // object is a GameItem.
                    if (finalBanners != null && finalBanners.data != null && finalBanners.data.size() > pos) {
                        TaskSystemBannerItemData bi = finalBanners.data.get(pos);
                        if (bi != null) {
                            Object obj = bi.object;
                            if (obj instanceof GameItem) {
                                GameItem item = (GameItem) obj;
                                Analytics.reportBannerShow(item.appId, item.iconPathCache, item.bannerPathCache, StringTable.get("", ""), 1, true);
                            }
                        }
                    }
                }
            });
            bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
                @Override
                public void onBannerClick(int pos) {
                    // videoCardListener is read at click time rather than at bind time, so a
                    // listener assigned after binding is still used.
                    if (finalBanners == null || finalBanners.data == null || finalBanners.data.size() <= pos) {
                        return;
                    }
                    if (videoCardListener == null) {
                        return;
                    }
                    TaskSystemBannerItemData bannerItem = finalBanners.data.get(pos);
                    if (bannerItem == null) {
                        return;
                    }
                    Object data = bannerItem.object;
                    if (data instanceof GameItem) {
                        GameItem item = (GameItem) data;
                        // The banner index pos is passed, not the row position.
                        videoCardListener.onItemClicked(item, null, pos);
                    }
                }
            });
        }
        Object pData = item.payload;
        // The payload is used only if it is a List, and its elements are cast to GameItem without
        // a check.
        if (pData instanceof List) {
            List<GameItem> versionList = (List<GameItem>) pData;
            if (versionList == null || versionList.size() == 0) {
                // INVISIBLE keeps the cards' space, so the row keeps its height when there is
                // nothing to show.
                homeHotRanKingHolder.leftCard.setVisibility(View.INVISIBLE);
                homeHotRanKingHolder.rightCard.setVisibility(View.INVISIBLE);
            } else {
                // One item fills only the left card; two or more fill both, and items after the
                // second are ignored.
                if (versionList.size() == 1) {
                    homeHotRanKingHolder.leftCard.setVisibility(View.VISIBLE);
                    homeHotRanKingHolder.rightCard.setVisibility(View.INVISIBLE);
                    GameItem leftCard = versionList.get(0);
                    homeHotRanKingHolder.leftCard.bindCard(leftCard, position);
                    homeHotRanKingHolder.leftCard.setOnVideoCardListener(videoCardListener);
                    homeHotRanKingHolder.leftCard.setPageShowListener(pageShowListener);
                } else {
                    homeHotRanKingHolder.leftCard.setVisibility(View.VISIBLE);
                    homeHotRanKingHolder.rightCard.setVisibility(View.VISIBLE);
                    GameItem leftCard = versionList.get(0);
                    homeHotRanKingHolder.leftCard.bindCard(leftCard, position);
                    homeHotRanKingHolder.leftCard.setOnVideoCardListener(videoCardListener);
                    homeHotRanKingHolder.leftCard.setPageShowListener(pageShowListener);
                    GameItem rightCard = versionList.get(1);
                    homeHotRanKingHolder.rightCard.bindCard(rightCard, position);
                    homeHotRanKingHolder.rightCard.setOnVideoCardListener(videoCardListener);
                    homeHotRanKingHolder.rightCard.setPageShowListener(pageShowListener);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position, Context context, String key) {
        View view = LayoutInflater.from(context).inflate(R.layout.aaooxx, viewGroup, false);
        view.setTag(R.id.aaaaoo, this);
        setViewHeight(view, getItemHeight());
        return new HomeHotRanKingHolder(view);
    }

    /**
     * Unlike the other holders, this one sets no view tag; binding reaches it by casting the
     * holder directly.
     */
    public static class HomeHotRanKingHolder extends RecyclerView.ViewHolder {
        public BannerView bannerView;
        public VideoCardView leftCard;
        public VideoCardView rightCard;

        public HomeHotRanKingHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.ggzzpp);
            leftCard = itemView.findViewById(R.id.jjttgg);
            rightCard = itemView.findViewById(R.id.jjrrss);
        }
    }

    /**
     * Keeps a 375:242 shape at the current screen width, with integer division rounding down: a
     * width of 1080 gives 1080 * 242 / 375 = 696.96, so 696.
     */
    @Override
    public int getItemHeight() {
        int width = 375;
        int height = 242;
        AppRuntime.getContext();
        int realWidth = DisplayUtils.displayMetrics.widthPixels;
        return realWidth * height / width;
    }
}
