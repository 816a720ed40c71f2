/*
 * Grid adapter for the replay-end screen. It shows the home page's feed list, which it reads from
 * HomePageDataMgr with the HOME_PAGE type and dataKey on every call instead of keeping a copy.
 * Item count, ids, view types and span sizes all read that list, so they agree only while it is
 * unchanged between calls; onDataChanged redraws everything when the manager reports a change.
 * Type-1 items become one-span ReplayEndVideoCard cells, and every other item becomes an
 * UndefinedTypeCard. Binding takes the card stored in the view's tag and gives it the shared
 * callback, a handler and the data key.
 */
package com.hl.live.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.ReplayEndVideoCard;
import com.hl.homepage.view.card.UndefinedTypeCard;

import app.homecard.CardActionCallback;

import feed.FeedItem;

import util.strings.StringDecoder;

import app.report4.AppUtils;

import app.widget5.FrescoImageView;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.List;

public class WatchReplayEndAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    public Context context;
    /**
     * Key passed to every getFeedList call and to each card that is created or bound.
     */
    public String dataKey = StringDecoder.decode("", "");

    public WatchReplayEndAdapter(Context context) {
        this.context = context;
        // Stable ids come from getItemId, which uses each FeedItem's hashCode.
        this.setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 回放结束页面的视频数量，视频同首页
        final int version = HomePageDataMgr.dataVersion;
        ArrayList<FeedItem> dataList = HomePageDataMgr.Companion.instance.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        final int version = HomePageDataMgr.dataVersion;
        ArrayList<FeedItem> dataList = HomePageDataMgr.Companion.instance.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        // Expects the list to exist and the position to be below getItemCount.
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        final int version = HomePageDataMgr.dataVersion;
        ArrayList<FeedItem> data = HomePageDataMgr.Companion.instance.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, "" + dataKey);
        // A missing list, an out-of-range position or any type other than 1 falls back to the
        // undefined card type.
        if (data == null || position >= data.size() || data.get(position).type != 1) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }
        return BaseCard.CardType.CARD_REPLAY_END_VIDEO_ITEM.ordinal();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are set only for a GridLayoutManager; other layout managers keep their
        // defaults.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final int version = HomePageDataMgr.dataVersion;
                    List<FeedItem> data = HomePageDataMgr.Companion.instance.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, WatchReplayEndAdapter.this.dataKey);
                    // Anything that is not a type-1 item spans 3 and a type-1 item spans 1. On a
                    // 3-span grid that gives three videos per row and a full row for everything
                    // else.
                    if (data == null || position < 0 || position >= data.size() || ((FeedItem) data.get(position)).type != 1) {
                        return 3;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseCard card;
        // Any view type other than the undefined one builds a ReplayEndVideoCard.
        if (viewType == BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal()) {
            card = new UndefinedTypeCard();
        } else {
            card = new ReplayEndVideoCard();
        }
        return card.createViewHolder(parent, viewType, context, dataKey);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            View cardView = viewHolder.itemView;
            if (cardView != null) {
                // The card is found in the view's tag under R.id.aaaaoo. A view without a BaseCard
                // tag is left unbound.
                Object tag = cardView.getTag(R.id.aaaaoo);
                if (tag instanceof BaseCard) {
                    BaseCard card = (BaseCard) tag;
                    // The callback and handler are reassigned on every bind, before bindData runs.
                    card.callback = this.cardCallback;
                    card.handler = AppUtils.getHandler(this.context);
                    card.bindData(viewHolder, position, this.context, this.dataKey);
                }
            }
        }
    }

    /**
     * Has no body, so the page index has no effect on this adapter.
     */
    @Override
    public void setPageIndex(int pageIndex) {
    }

    public CardActionCallback cardCallback = new CardActionCallback() {
        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 info) {
        }

        @Override
        public void onItemBound(FeedItem item, int position) {
        }

        // Only this callback acts: it forwards the item, bitmap and position to imageListener when
        // one is set, while the other two ignore their events.
        @Override
        public void onItemClicked(GameItem bag, Bitmap bitmap, int position) {
            OnImageLoadListener listener = WatchReplayEndAdapter.this.imageListener;
            if (listener != null) {
                listener.onImageReady(bag, bitmap, position);
            }
        }
    };
}
