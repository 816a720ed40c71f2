/*
 * Fills a RecyclerView with home-page feed cards for one tab. The list is read from the shared
 * HomePageDataMgr holder on every count, id, type and span query, with no local copy. Each item's
 * type picks a BaseCard type whose ordinal serves as the view type. onCreateViewHolder maps that
 * ordinal back to a card through GlobalCardFactory, and onBindViewHolder takes the card from the
 * item view's tag, sets its callbacks and style values, then lets it bind. onDataChanged redraws
 * the whole list whenever the data manager reports a change.
 */
package com.hl.user.global.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homecard.CardActionCallback;
import app.report4.AppUtils;
import app.widget5.FrescoImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BannerCard;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.GlobalCountryCard;
import com.hl.homepage.view.card.GlobalHeadCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import live.room.GameItem;

import banner.BannerCallback;

/**
 * GlobalThreeAdapter - 地区三列展示Adapter
 */
public class GlobalThreeAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener  {

    public Context context;
    /**
     * Picks which tab's list is read from the holder and is also passed to every card on create
     * and on bind.
     */
    public String tabKey = StringDecoder.decode("", "");
    /**
     * Starts at 1 and is copied into each VideoLastCard as labelMode on bind; setPageIndex
     * overwrites it.
     */
    public int displayMode = 1;
    public long lastId;
    public BannerCallback bannerListener;
    /**
     * Given to every GlobalHeadCard on bind; this instance overrides no methods.
     */
    public GlobalHeadCard.HeadCallback headCallback = new GlobalHeadCard.HeadCallback() {

    };
    /**
     * Passes a card's item click, with its game, bitmap and index, to imageListener when one is
     * set; the other two events do nothing.
     */
    public CardActionCallback cardCallback = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem gameItem, Bitmap bitmap, int i) {
            if (imageListener != null) {
                imageListener.onImageReady(gameItem, bitmap, i);
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 imageInfo) {

        }

        @Override
        public void onItemBound(FeedItem feedItem, int i) {

        }

    };

    /**
     * Copied into each GlobalCountryCard on bind; both start at zero until something assigns them.
     */
    public byte cardStyleA;
    public byte cardStyleB;

    public GlobalThreeAdapter(Context context) {
        super();
        this.context = context;
        // Stable ids let RecyclerView keep the views of unchanged items through
        // notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        List<FeedItem> items = HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey);
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        List<FeedItem> items = HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey);
        // The id is the item's hashCode, so two items with equal hash codes get the same id.
        return items.get(position).hashCode();
    }
    

    @Override
    public int getItemViewType(int position) {
        List<FeedItem> items = HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey);
        // A position past the end, or a type not listed below, falls back to the superclass view
        // type.
        if (items != null && position < items.size()) {
            FeedItem item = items.get(position);
            // isLast is checked first, so the last item becomes a last card whatever its type.
            if (item.isLast) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            } else if (item.type == 1) {
                return BaseCard.CardType.CARD_VIDEO_GLOBAL_COUNTRY.ordinal();
            } else if (item.type == 1020) {
                return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
            } else if (item.type == 1034 ) {
                return BaseCard.CardType.CARD_GLOBAL_HEAD.ordinal();
            }
        }
        return super.getItemViewType(position);
    }
    

    @Override
    public void setPageIndex(int index) {
        this.displayMode = index;
    }
    
    public ArrayList<FeedItem> getItems() {
        return HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    List<FeedItem> items = getItems();
                    // With three spans per row, three type-1 items in a row share one row, while a
                    // banner (type 1020) or head item (type 1034) fills a row alone.
                    if (items != null && position >= 0 && position < items.size() && items.get(position).type == 1) {
                        return 1;
                    }
                    return 3;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            Object tag = holder.itemView.getTag(R.id.aaaaoo);
            // Only views created by a card carry a BaseCard tag; any other view is left as it is.
            if (tag != null && tag instanceof BaseCard) {
                BaseCard card = (BaseCard) tag;
                
                if (card instanceof VideoLastCard) {
                    ((VideoLastCard) card).labelMode = displayMode;
                }

                if (card instanceof GlobalCountryCard) {
                    card.actionCallback = cardCallback;
                    // Each chained assignment sets two card fields from one adapter byte, so both
                    // fields of a pair always hold the same value.
                    card.x = card.cardStyleA = cardStyleA;
                    card.y = card.cardStyleB = cardStyleB;
                } else if (card instanceof GlobalHeadCard) {
                    ((GlobalHeadCard) card).headCallback = headCallback;
                }

                // The handler and listeners are set before the card binds, so the card can use
                // them while binding.
                card.handler = AppUtils.getHandler(context);
                if (card instanceof BannerCard && bannerListener != null) {
                    ((BannerCard) card).bannerItemShowListener = bannerListener;
                }

                card.onBindViewHolder(holder, position, context, tabKey);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so values()[viewType] recovers the
        // CardType.
        BaseCard card = GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.onCreateViewHolder(parent, viewType, context, tabKey);
    }

}
