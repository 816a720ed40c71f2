/*
 * Feeds a RecyclerView grid of feed cards for one label. It reads rows on every call from
 * HomePageDataMgr's HOME_PAGE list for this adapter's labelId instead of keeping its own copy.
 * Each row's view type is the ordinal of a CardType chosen from the item's isLast flag and
 * cardType, and CardFactory builds the matching card. On binding, the adapter retrieves the
 * BaseCard stored in the view's tag and wires its listeners, filter and handler before the card
 * binds itself. As a DataChangeListener it redraws every row on any change. Under a
 * GridLayoutManager, cardType 1 items take one column and all other rows take the full width.
 */
package com.hl.user.lable.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homecard.CardActionCallback;
import app.homecard.EmptyCardActionListener;
import app.report4.AppUtils;
import chat.ui2.ClickDispatcher;
import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.BaseCard.CardType;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoLabelCard;
import com.hl.homepage.view.card.VideoLabelLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.lable.LabelSubCommonFragment;

import live.room.GameItem;

import java.util.List;

public class LabelSubCommonAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    public LabelSubCommonFragment fragment;
    public Activity activity;
    // 标签ID
    public String labelId;

    /**
     * Number of grid columns; every row that is not cardType 1 spans all of them.
     */
    public int spanCount;
    /**
     * Set through setPageIndex and copied into each last card as its labelMode during binding.
     */
    public int cardPosition = 0;
    @Override
    public void onDataChanged() {
        // The whole list is refreshed because the shared data gives no hint about which rows
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from the manager counts as zero rows.
        return getItems() != null ? getItems().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        int pageVersion = HomePageDataMgr.pageVersion;

        List<FeedItem> items = HomePageDataMgr.Holder.INSTANCE
                .getDataList(HomePageDataMgr.DataType.HOME_PAGE, labelId);
        // The item's hashCode serves as the row id, so an id stays the same across refreshes only
        // while the same or an equal-hashing FeedItem sits at that position.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        List<FeedItem> items = getItems();
        // A missing list or a position past its end gets the undefined card type instead of
        // throwing.
        if (items == null || position >= items.size()) return CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        FeedItem item = items.get(position);
        // isLast is checked first, so a last item gets the last-card type whatever its cardType.
        if (item.isLast) {
            return CardType.CARD_VIDEO_FEATURE_SUB_LABEL_LAST.ordinal();
        } else if (item.cardType == 1) {
            return CardType.CARD_VIDEO_FEATURE_SUB_LABEL.ordinal();
        }
        return CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int position) {
        // Only stored here; it takes effect the next time a last card is bound.
        this.cardPosition = position;
    }

    public LabelSubCommonAdapter(LabelSubCommonFragment fragment, String labelId, int spanCount) {
        this.fragment = fragment;
        this.labelId = labelId;
        this.spanCount = spanCount;
        // The activity is read once, at construction. If the fragment is not attached yet,
        // getActivity returns null and every card is created and bound with that null.
        this.activity = fragment.getActivity();
    }

    public List<FeedItem> getItems() {
        int pageVersion = HomePageDataMgr.pageVersion;
        // Fetched again on each call so counts, view types, span sizes and ids all follow the
        // manager's current list for this label.
        return HomePageDataMgr.Holder.INSTANCE
                .getDataList(HomePageDataMgr.DataType.HOME_PAGE, labelId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with spanCount 2: cardType 1 items take one of the two columns, so
                    // they sit in pairs. A last item, any other type, or a position outside the
                    // list takes both columns and fills a row.
                    int spanSize = spanCount;
                    List<FeedItem> items = getItems();
                    if (items != null && position >= 0 && position < items.size()) {
                        FeedItem item = items.get(position);
                        if (item.cardType == 1) {
                            spanSize = 1;
                        }
                    }
                    return spanSize;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (null != holder && null != holder.itemView) {
            // Cards are found through the view tag stored under this id; a view without a BaseCard
            // there is left unbound.
            Object tag = holder.itemView.getTag(R.id.aaaaoo);
            if (tag instanceof BaseCard) {
                BaseCard card = (BaseCard) tag;
                // A last card gets the current page index and a ClickDispatcher on this adapter
                // with argument 1. A regular label card sends its image clicks to
                // imageLoadListener.
                if (card instanceof VideoLabelLastCard) {
                    ((VideoLabelLastCard) card).labelMode = this.cardPosition;
                    ((VideoLabelLastCard) card).clickListener = new ClickDispatcher(this, 1);
                } else if (card instanceof VideoLabelCard) {
                    // 设置卡片图片回调
                    ((VideoLabelCard) card).actionCallback = imageLoadListener;
                }

                card.displayFilter = this.displayFilter;
                card.handler = AppUtils.getHandler(this.activity);
                card.bindItem(holder, position, this.activity, labelId);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always a CardType ordinal produced by getItemViewType, so values()[viewType]
        // turns it back into the enum.
        return CardFactory.createCard(CardType.values()[viewType]).createViewHolder(parent, viewType, activity, labelId);
    }

    // 卡图片点击
    public CardActionCallback imageLoadListener = new EmptyCardActionListener() {
        @Override
        public void onItemClicked(GameItem bag, Bitmap bitmap, int currentIndex) {
            if (null != imageListener) {
                imageListener.onImageReady(bag, bitmap, currentIndex);
            }
        }
    };
}
