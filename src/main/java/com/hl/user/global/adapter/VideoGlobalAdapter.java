/*
 * Fills a RecyclerView with regional feed cards. The list is read from the shared HomePageDataMgr
 * holder again on each count, id, type and span query. Type-1 items become global item cards and
 * the last item becomes a last card. The chosen CardType ordinal serves as the view type, which
 * onCreateViewHolder maps back through GlobalCardFactory. On bind, the card found on the item
 * view's tag gets a handler, plus either the label mode or the action callback depending on its
 * kind. That callback collects the game keys of the items that cards bind.
 */
package com.hl.user.global.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homecard.CardActionCallback;
import app.report4.AppUtils;
import app.widget5.FrescoImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoGlobalCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import live.room.GameItem;

/**
 * VideoGlobalAdapter - 地区展示Adapter
 */
public class VideoGlobalAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener  {

    public Context context;
    /**
     * Starts at 0 and is copied into VideoLastCard as labelMode on bind; setPageIndex overwrites
     * it.
     */
    public int displayMode = 0;

    /**
     * Set to the shared holder in the constructor, though the list queries below call the holder
     * directly.
     */
    public HomePageDataMgr homePageDataMgr;
    /**
     * Game keys in first-seen order with no repeats; nothing in this class removes them.
     */
    public List<String> selectedUrls = new ArrayList<>();
    public CardActionCallback cardCallback = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem gameItem, Bitmap bitmap, int i) {
            // A click is passed on only when a listener is set; otherwise it is dropped.
            if (imageListener != null) {
                imageListener.onImageReady(gameItem, bitmap, i);
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 imageInfo) {

        }

        @Override
        public void onItemBound(FeedItem feedItem, int i) {
            // collect the keys of the bound games, each only once
            if (feedItem != null) {
                ArrayList<GameItem> games = feedItem.games;
                if (games != null) {
                    for (GameItem game : games) {
                        // Null games and empty keys are skipped. Example: binding items with keys
                        // a, b and then b, c leaves [a, b, c].
                        if (game != null && !TextUtils.isEmpty(game.gameKey) && !selectedUrls.contains(game.gameKey)) {
                            selectedUrls.add(game.gameKey);
                        }
                    }
                }
            }
        }

    };

    public VideoGlobalAdapter(Context context) {
        super();
        this.context = context;
        homePageDataMgr = HomePageDataMgr.HomePageDataHolder.INSTANCE;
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
        List<FeedItem> items = HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        List<FeedItem> items = HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
        // The id is the item's hashCode, so items with equal hash codes get the same id.
        return items.get(position).hashCode();
    }
    

    @Override
    public int getItemViewType(int position) {
        List<FeedItem> items = HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
        if (items != null && position < items.size()) {
            FeedItem item = items.get(position);
            // isLast comes first, so a last item gets the last card even when its type is 1.
            if (item.isLast) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            }else if (item.type == 1) {
                return BaseCard.CardType.CARD_GLOBAL_ITEM.ordinal();
            }
        }
        
        // Any other type, or a position past the end, gives -1, which is no CardType ordinal.
        return -1;
    }
    

    @Override
    public void setPageIndex(int index) {
        this.displayMode = index;
    }
    
    public List<FeedItem> getItems() {
        return HomePageDataMgr.HomePageDataHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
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
                    // Positions outside the list skip the lookup and fall through to the full-row
                    // width.
                    if (items != null && position >= 0 && position < items.size()) {
                        FeedItem feedItem = items.get(position);
                        if (feedItem.type == 1) {
                            return 1;
                        }
                    }

                    // With two spans, two type-1 items sit side by side; every other item,
                    // including the last one, fills a row.
                    return 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            // Only views made by a card carry a BaseCard tag; any other view is left unbound.
            Object tag = holder.itemView.getTag(R.id.aaaaoo);
            if (tag != null && tag instanceof BaseCard) {
                BaseCard card = (BaseCard) tag;
                
                // The else-if means a card gets at most one of labelMode and actionCallback, and a
                // card of neither kind gets neither.
                if (card instanceof VideoLastCard) {
                    ((VideoLastCard) card).labelMode = displayMode;
                }else if (card instanceof VideoGlobalCard) {
                    ((VideoGlobalCard) card).actionCallback = cardCallback;
                }
                card.handler = AppUtils.getHandler(context);
                // The handler and callback are set first so the card has them while it binds.
                card.onBindViewHolder(holder, position, context, StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the CardType ordinal from getItemViewType, so values()[viewType] gives back
        // the type.
        BaseCard card = GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.onCreateViewHolder(parent, viewType, context, StringDecoder.decode("", ""));
    }
}
