/*
 * Shows a grid of home-page video cards for one tab, reading every row from the shared
 * HomePageDataMgr list stored under HOME_PAGE and a key built from the tab number, so the adapter
 * keeps no list of its own. Each row's type picks a BaseCard through GlobalCardFactory; on bind,
 * the card found on the item view is configured and then binds itself. The grid's span lookup
 * reads the same list to size each row. When the manager reports a change, onDataChanged redraws
 * everything. Image clicks from gender/talent cards go to the listener set with
 * setImageLoadCallback, and the mode set through setPageIndex reaches the last card at bind time.
 */
package com.hl.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.TextHelper;
import app.homecard.CardActionCallback;
import app.report4.AppUtils;
import app.widget5.FrescoImageView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoGenderTalentCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.List;

public class HotLiveVideoListAdapter extends AbsRecyclerViewAdapter
        implements HomePageDataMgr.DataListener {
    /**
     * Key under which this tab's list lives in the shared data manager; every lookup and clearData
     * use it.
     */
    public String dataKey;
    public Context context;
    /**
     * Copied into VideoLastCard.labelMode on each bind; changing it does not rebind by itself, so
     * a new value shows only after the next notify.
     */
    public int mode = 0;

    public HotLiveVideoListAdapter(Context context, int tab) {
        this.context = context;
        dataKey = TextHelper.concatIntString(tab, "");
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; the ids come from
        // getItemId below.
        setHasStableIds(true);
    }

    /**
     * Given to each VideoGenderTalentCard on bind; only clicks are passed on, and only while an
     * image listener is set.
     */
    public CardActionCallback imageCallback = new CardActionCallback() {
        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 info2) {

        }

        @Override
        public void onItemClicked(GameItem game, Bitmap bm, int sourceType) {
            if (imageListener != null) {
                imageListener.onImageReady(game, bm, sourceType);
            }
        }

        @Override
        public void onItemBound(FeedItem item, int pos) {

        }
    };

    @Override
    public void setPageIndex(int index) {
        mode = index;
    }

    /** The load state (1 loaded, 2 failed) that the last card shows. */
    public void setLoading(int state) {
        setPageIndex(state);
    }

    public void setImageLoadCallback(OnImageLoadListener listener) {
        imageListener = listener;
    }

    /**
     * Empties the shared list for this key, so any other view reading the same key also sees it
     * empty.
     */
    public void clearData() {
        HomePageDataMgr.Holder.instance.clearData(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Gender/talent cards take one column, all other cards span the whole row
                @Override
                public int getSpanSize(int position) {
                    // The list is read fresh on each call: an item with displayType 1 at position
                    // 4 gives 1, while a null list or a position past the end gives the full width
                    // of 2.
                    List<FeedItem> list = HomePageDataMgr.Holder.instance.getDataList(
                            HomePageDataMgr.DataType.HOME_PAGE, dataKey);
                    if (list != null && position >= 0 && position < list.size()) {
                        FeedItem item = list.get(position);
                        if (item.displayType == 1) {
                            return 1;
                        }
                    }
                    return 2;
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> list = HomePageDataMgr.Holder.instance.getDataList(
                HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        if (list != null && position < list.size()) {
            FeedItem item = list.get(position);
            // isLast is checked first, so a final item whose displayType is 1 still becomes the
            // last card.
            if (item.isLast) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            } else if (item.displayType == 1) {
                return BaseCard.CardType.CARD_VIDEO_GENDER_OR_TALENT.ordinal();
            }
        }
        // Any other item, or a position beyond the list, uses the base adapter's type, which
        // onCreateViewHolder must also be able to map to a CardType.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> dataList = HomePageDataMgr.Holder.instance.getDataList(
                HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        ArrayList<FeedItem> dataList = HomePageDataMgr.Holder.instance.getDataList(
                HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        // The id is the item's hashCode, so two items with equal hashes get the same stable id.
        return dataList.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are CardType ordinals, so values()[viewType] turns them back into the card
        // kind; a type outside the enum's range would throw.
        BaseCard card = GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.createViewHolder(parent, viewType, context, dataKey);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        // The card object is read from a tag on the item view; a holder without a BaseCard tag is
        // left unbound.
        Object item = holder.itemView.getTag(R.id.aaaaoo);
        if (item != null && item instanceof BaseCard) {
            BaseCard card = (BaseCard) item;
            if (card instanceof VideoGenderTalentCard) {
                card.actionCallback = imageCallback;
            } else if (card instanceof VideoLastCard) {
                ((VideoLastCard) card).labelMode = mode;
            }
            // The stats handler and callbacks are set before bindView, so the card has them while
            // it binds.
            card.statHandler = AppUtils.getHandler(context);
            card.bindView(holder, position, context, dataKey);
        }
    }

    @Override
    public void onDataChanged() {
        // Any change in the shared list redraws every row; no finer-grained notify is used.
        notifyDataSetChanged();
    }
}
