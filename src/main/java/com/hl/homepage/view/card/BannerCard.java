/*
 * Shows a task-system banner carousel as a full-width card in the home feed. createViewHolder
 * picks a viewType from dataTag, inflates the large layout for viewType 1 or the small one
 * otherwise, and stores viewType and context on the card. bind looks up the feed item, hands its
 * TaskSystemBannerData to the holder's BannerView, starts autoplay, and wires the show, switch and
 * click listeners. The click listener reads viewType when it runs, so it reflects the latest
 * createViewHolder call on this card instance.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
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

import app.banner.BannerView;

import app.analytics2.TaskReporter;

import app.group.ui.FeedListReorderer;
import app.group.ui.TopicOrderer;

import util.strings.StringDecoder;

import feed.FeedItem;

import banner.BannerCallback;

import java.util.List;

public class BannerCard extends BaseCard {
    /**
     * Passed straight to each bound banner, including when it is null.
     */
    public BannerView.OnBannerShowListener bannerShowListener;
    /**
     * Optional. When set, each bind wraps it so that reports carry the card's adapter position in
     * place of the banner's own index.
     */
    public BannerCallback bannerItemShowListener;
    public int viewType;
    public Context context;

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, int position, Context context, String dataTag) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }
        final List items;
        // For dataTag "1", the list comes from getItemsOfType, with TopicOrderer or
        // FeedListReorderer chosen by the topic switch, and position indexes that list. Any other
        // tag uses getItems.
        if (dataTag.equals(String.valueOf(1))) {
            if (CommonsSDK.isTopicEnabled()) {
                items = HomePageDataMgr.InstanceHolder.instance.getItemsOfType(HomePageDataMgr.DataType.HOME_PAGE, dataTag, TopicOrderer.class);
            } else {
                items = HomePageDataMgr.InstanceHolder.instance.getItemsOfType(HomePageDataMgr.DataType.HOME_PAGE, dataTag, FeedListReorderer.class);
            }
        } else {
            items = HomePageDataMgr.InstanceHolder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, dataTag);
        }

        // A null list counts as size 0, so every position then fails the range check below.
        int size = items == null ? 0 : items.size();

        if (position < 0 || position > size - 1) {
            return;
        }

        // Under a staggered grid, the card spans all columns.
        if (viewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
        }

        BannerCardHolder cardHolder = (BannerCardHolder) viewHolder;

        cardHolder.banner.setBannerShowListener(bannerShowListener);

        // The wrapper drops bannerItemIndex and reports the bind position together with
        // itemPosition.
        if (bannerItemShowListener != null) {
            cardHolder.banner.setBannerItemShowListener(new BannerCallback() {
                @Override
                public void onItemShow(int bannerItemIndex, int itemPosition) {
                    bannerItemShowListener.onItemShow(position, itemPosition);
                }
            });
        }

        // A null item, a payload that is not TaskSystemBannerData, or an empty data list stops
        // here, before the banner data is set; the show listeners above have already been applied.
        final FeedItem item = (FeedItem) items.get(position);
        if (item == null) {
            return;
        }
        Object payload = item.payload;
        if (payload == null || !(payload instanceof TaskSystemBannerData)) {
            return;
        }
        final TaskSystemBannerData bannerData = (TaskSystemBannerData) payload;
        if (bannerData.data == null || bannerData.data.size() <= 0) {
            return;
        }
        cardHolder.banner.setAutoPlaying(true);
        cardHolder.banner.setBannerData(bannerData);
        cardHolder.banner.refresh();

        // The switch callback keeps a reference to this card and to the bound data.
        cardHolder.banner.setBannerSwitchListener(new BannerCard$SwitchCallback(this, bannerData));

        cardHolder.banner.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Here position is the banner page index passed to the click callback, which
                // shadows the bind position; it indexes bannerData.data.
                int dataType = item.type;
                TaskSystemBannerItemData itemData = bannerData.data.get(position);
                if (itemData == null) return;
                // Stamps the clicked item with the card's viewType before it is reported.
                itemData.bannertype = viewType;
                TaskReporter.reportBanner(itemData, 2);
                // Maps viewType to a banner event code: for example, viewType 6 reports 2 and
                // viewType 10 reports 104. The feed type 1062 check is reached only when viewType
                // is none of 10, 1, 6, 7, 5, 3, 4 or 11. This means viewType 9 reports only for
                // type 1062, and viewType 12 reports 11 only when the type is not 1062.
                if (viewType == 10) {
                    BannerView.reportBannerEvent(104, 2, itemData.id);
                } else if (viewType == 1) {
                    BannerView.reportBannerEvent(100, 2, itemData.id);
                } else if (viewType == 6) {
                    BannerView.reportBannerEvent(2, 2, itemData.id);
                } else if (viewType == 7) {
                    BannerView.reportBannerEvent(3, 2, itemData.id);
                } else if (viewType == 5) {
                    BannerView.reportBannerEvent(4, 2, itemData.id);
                } else if (viewType == 3) {
                    BannerView.reportBannerEvent(5, 2, itemData.id);
                } else if (viewType == 4) {
                    BannerView.reportBannerEvent(6, 2, itemData.id);
                } else if (viewType == 11) {
                    BannerView.reportBannerEvent(8, 2, itemData.id);
                } else if (dataType == 1062) {
                    BannerView.reportBannerEvent(101, 2, itemData.id);
                } else if (viewType == 12) {
                    BannerView.reportBannerEvent(11, 2, itemData.id);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType, Context context, String dataTag) {
        // Context and viewType live on the card, so a later createViewHolder call on the same card
        // overwrites them for every holder the card serves.
        this.context = context;
        // dataTag is compared with decoded tag strings in order and the first match wins. Two tags
        // share viewType 4, and any unmatched tag falls back to 1.
        if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 1;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 3;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", "")) || TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 4;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 5;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 6;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 7;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 9;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 10;
        } else if (TextUtils.equals(dataTag, StringDecoder.decode("", ""))) {
            this.viewType = 12;
        } else {
            this.viewType = 1;
        }

        // Only viewType 1 gets the large layout.
        View inflate = LayoutInflater.from(context).inflate(this.viewType == 1 ? R.layout.home_banner_card : R.layout.home_banner_card_small, viewGroup, false);
        inflate.setTag(R.id.aaaaoo, this);
        return new BannerCardHolder(inflate);
    }

    public static class BannerCardHolder extends RecyclerView.ViewHolder {

        public BannerView banner;

        public BannerCardHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner_view);
        }
    }
}
