/*
 * Feeds a RecyclerView with topic-detail video cards, reading its items on every call from the
 * shared home-page data holder under this topic's id instead of keeping its own list. Each
 * position's view type is chosen from its FeedItem. Cards are built by the global card factory
 * from that type's ordinal, and binding pulls the card back from the item view's tag. A
 * data-change callback redraws the whole list. The card callback passes clicks to imageListener
 * when one is set, and counts per-position video stats in videoStats.
 */
package com.hl.user.topic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.presenter.HomePageDataMgr.DataChangeListener;
import com.hl.homepage.presenter.HomePageDataMgr.HomePageDataHolder;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoGenderTalentCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.report4.AppUtils;
import feed.FeedItem;
import app.homecard.CardActionCallback;
import live.room.GameItem;
import topicmodel.VideoStat;
import app.widget5.FrescoImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TopicDetailVideoListAdapter extends AbsRecyclerViewAdapter implements DataChangeListener {

    public Context context;
    public String topicId;

    /**
     * Handed to VideoLastCard as its label mode at bind time, so a new value from setPageIndex
     * shows only on cards bound after it is set.
     */
    public int selectedTab = 0;
    /**
     * Keyed by position plus one, and keeps the order in which keys were first added. Updates lock
     * on this map, so readers need the same lock to see it whole.
     */
    public LinkedHashMap<Integer, VideoStat> videoStats = new LinkedHashMap<>();

    public CardActionCallback cardCallback = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem item, Bitmap bm, int position) {
            if (imageListener != null) {
                imageListener.onImageReady(item, bm, position);
            }
        }

        @Override
        public void onItemBound(FeedItem feedItem, int position) {
            if (feedItem != null && feedItem.videos != null) {

                // Only the first ten positions are counted
                if (position >= 10) {
                    return;
                }

                synchronized (videoStats) {
                    // Position 0 maps to key 1 and position 9 maps to key 10.
                    int i = position + 1;

                    // Every video in the item adds to the same key. An item with three videos
                    // bound once at position 2 gives key 3 a count of 3, with id and tag taken
                    // from its first video, and binding it again adds three more.
                    for (GameItem item : feedItem.videos) {

                        if (videoStats.containsKey(i)) {
                            videoStats.get(i).count++;
                        } else {
                            VideoStat stat = new VideoStat();
                            stat.videoId = item.gameKey;
                            stat.reportTag = item.appId;
                            stat.count = 1;
                            videoStats.put(i, stat);
                        }
                    }
                }
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 imageInfo) {

        }
    };

    public TopicDetailVideoListAdapter(Context context, String topicId) {
        this.context = context;
        this.topicId = topicId;
        // Stable ids let RecyclerView keep holders across notifyDataSetChanged; the ids are the
        // FeedItems' hashCodes, so equal hashes give equal ids.
        setHasStableIds(true);
    }

    public ArrayList<FeedItem> getItems() {
        // Queried fresh each time, so count, types and ids follow whatever list the holder now has
        // for this topic; a null result counts as no items.
        return HomePageDataHolder.instance.getHomePageData(HomePageDataMgr.DataType.HOME_PAGE, topicId);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> items = getItems();
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is present when
        // this runs.
        return getItems().get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // A last item takes precedence over layoutType 1. Every other item uses the base adapter's
        // type, which onCreateViewHolder also reads as a CardType ordinal.
        ArrayList<FeedItem> items = getItems();
        if (items != null && position < items.size()) {
            FeedItem c = items.get(position);
            if (c.isLast) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            } else if (c.layoutType == 1) {
                return BaseCard.CardType.CARD_VIDEO_GENDER_OR_TALENT.ordinal();
            }
            return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.selectedTab = pageIndex;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only grid layouts get the span rule; with any other layout manager each card keeps its
        // default size.
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Gender/talent cards take one span, all others the full row
                    ArrayList<FeedItem> items = getItems();
                    if (items != null && position >= 0 && position < items.size()) {
                        FeedItem item = items.get(position);
                        if (item.layoutType == 1) {
                            return 1;
                        }
                    }
                    // With a span count of 2, gender/talent cards sit two to a row and everything
                    // else, out-of-range positions included, fills a row.
                    return 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            // Holders whose item view carries no BaseCard under this tag are left unbound.
            final Object item = holder.itemView.getTag(R.id.aaaaoo);
            if (item != null && item instanceof BaseCard) {
                BaseCard card = (BaseCard) item;
                if (card instanceof VideoGenderTalentCard) {
                    ((VideoGenderTalentCard) card).actionCallback = cardCallback;
                } else if (card instanceof VideoLastCard) {
                    ((VideoLastCard) card).labelMode = selectedTab;
                }
                // The network type is read again on every bind, so a card always gets the current
                // connection type.
                card.netType = AppUtils.getNetType(context);
                card.bindView(holder, position, context, topicId);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used directly as an index into CardType.values(), so it has to be a valid
        // ordinal or this lookup throws.
        BaseCard card = GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.createViewHolder(parent, viewType, context, topicId);
    }
}
