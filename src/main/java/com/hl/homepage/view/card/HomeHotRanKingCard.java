/*
 * Shows a feed item's list of game entries as an auto-playing banner that spans the full width of
 * a staggered grid. bindData first picks the data list: for cacheKey "1" it takes a reordered
 * list, using TopicOrderer or FeedListReorderer depending on CommonsSDK.isNewHomeEnabled(), and
 * for any other key the plain list. It converts the item's gameItems into banner entries and hands
 * them to the BannerView. It then installs a show listener that reports each displayed GameItem
 * through Analytics, and a click listener that passes the clicked GameItem to cardListener.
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
import com.hl.live.utils.CommonsSDK;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import banner.BannerCallback;
import app.banner.BannerView;

import app.util2.Analytics;

import app.common.util.StringHelper;

import app.group.ui.FeedListReorderer;
import app.group.ui.TopicOrderer;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

import live.room.GameItem;

/**
 * 首页横幅卡片
 */
public class HomeHotRanKingCard extends BaseCard {

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String cacheKey) {
        //获取卡片数据列表
        TaskSystemBannerData bannerData = null;
        List<FeedItem> feedItems;
        // cacheKey must be non-null here; String.valueOf(1) is "1", so only that key gets a
        // reordered list.
        if (cacheKey.equals(String.valueOf(1))) {
            if (CommonsSDK.isNewHomeEnabled()) {
                int PAGE_ID = HomePageDataMgr.PAGE_ID;
                feedItems = HomePageDataMgr.SingletonHolder.INSTANCE.getReorderedDataList(HomePageDataMgr.DataType.HOME_PAGE,  cacheKey, TopicOrderer.class);
            } else {
                int PAGE_ID = HomePageDataMgr.PAGE_ID;
                feedItems = HomePageDataMgr.SingletonHolder.INSTANCE.getReorderedDataList(HomePageDataMgr.DataType.HOME_PAGE,  cacheKey, FeedListReorderer.class);
            }
        } else {
            int PAGE_ID = HomePageDataMgr.PAGE_ID;
            feedItems = HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey);
        }

        int dataCount = feedItems.size();
        // With dataCount 3, positions 0 to 2 bind and any other value returns.
        if (position < 0 || position > dataCount - 1)
            return;

        FeedItem item = feedItems.get(position);
        // A null item or null gameItems leaves bannerData null, which ends the bind below.
        if (item != null && item.gameItems != null) {
            bannerData = new TaskSystemBannerData();
            ArrayList<TaskSystemBannerItemData> bannerItemDataList = new ArrayList<>();
            List<GameItem> list = item.gameItems;
            // Entries whose conversion returns null are dropped; three games with one failed
            // conversion give a two-entry banner, with later indices shifted down.
            for (int i = 0; i < list.size(); i++) {
                TaskSystemBannerItemData taskSystemBannerItemData = TaskSystemBannerItemData.convertToBannerItemData(list.get(i));
                if (taskSystemBannerItemData != null) {
                    bannerItemDataList.add(taskSystemBannerItemData);
                }
            }
            bannerData.data = bannerItemDataList;
        }

        if (bannerData == null)
            return;

        // Only StaggeredGridLayoutManager params support full span; under other layout managers
        // this step is skipped.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // 瀑布流card跨列
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        // The holder parameter is cast directly because HomeHotRanKingHolder does not store itself
        // as the view tag.
        HomeHotRanKingHolder targetHolder = (HomeHotRanKingHolder) holder;
        BannerView bannerView = targetHolder.bannerView;

        ArrayList<TaskSystemBannerItemData> data = bannerData.data;
        // An empty list, as when every conversion failed, returns before the banner is configured.
        if (data == null || data.size() <= 0)
            return;


        // Data and settings are applied before refresh() so the banner redraws with them.
        bannerView.setAutoPlaying(true);
        bannerView.setBannerData(bannerData);
        bannerView.setIndicatorInterval(3000);

        bannerView.refresh();
        // bannerData is reassigned above, so the anonymous listeners need an effectively final
        // copy to capture.
        TaskSystemBannerData finalBannerData = bannerData;
        bannerView.setBannerItemShowListener(new BannerCallback() {
            @Override
            public void onItemShow(int fromPosition, int toPosition) {
                // toPosition must be below the entry count; with 2 entries, toPosition 2 returns.
                if (finalBannerData == null || finalBannerData.data == null || finalBannerData.data.size() <= toPosition) {
                    return;
                }

                TaskSystemBannerItemData bannerItemData = finalBannerData.data.get(toPosition);
                if (bannerItemData == null) {
                    return;
                }

                // Only entries backed by a GameItem are reported; other object types are ignored.
                if (bannerItemData.object instanceof GameItem) {
                    GameItem game = (GameItem) bannerItemData.object;
                    Analytics.reportClick(game.appId, game.iconPathCache, game.bannerPathCache, StringHelper.convert("", ""), 1, true);
                }
            }
        });
        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Here position is the banner entry index, not the card's list position, and it is
                // checked against the entry count in the same way.
                if (finalBannerData == null || finalBannerData.data == null || finalBannerData.data.size() <= position) {
                    return;
                }

                TaskSystemBannerItemData bannerItemData = finalBannerData.data.get(position);
                if (bannerItemData == null) {
                    return;
                }
                if (bannerItemData.object instanceof GameItem) {
                    GameItem game = (GameItem) bannerItemData.object;

                    // The click is forwarded only when a listener is set, with the game, a null
                    // second argument and the banner index.
                    if (HomeHotRanKingCard.this.cardListener != null) {
                        HomeHotRanKingCard.this.cardListener.onItemClicked(game, null, position);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String cacheKey) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.aaooyy, parent, false);
        rootView.setTag(R.id.aaaaoo, HomeHotRanKingCard.this);
        HomeHotRanKingHolder cardHolder = new HomeHotRanKingHolder(rootView);

        return cardHolder;
    }

    public static class HomeHotRanKingHolder extends RecyclerView.ViewHolder {
        public BannerView bannerView;

        public HomeHotRanKingHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.ggzzpp);
        }
    }
}
