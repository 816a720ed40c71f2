/*
 * Lists the HomePageDataMgr HOME_PAGE feed stored under categoryId as text, giving video cards a
 * single span and banners and other items a wider one. getItemViewType maps each FeedItem to a
 * CardType ordinal, onCreateViewHolder builds the card for that ordinal through CardFactory, and
 * onBindViewHolder binds the card kept in the item view's tag, attaching the click callback to
 * video cards and bannerCallback to banner cards. Every call rereads the list, so count, ids,
 * types and spans follow the current data, and onDataChanged redraws all rows.
 */
package com.hl.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BannerCard;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.homepage.view.card.VideoNewCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.CardActionCallback;
import app.homecard.EmptyCardActionListener;
import app.report4.AppUtils;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

import live.room.GameItem;

import banner.BannerCallback;

public class VideoNewAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {

    /**
     * Given to BannerCard instances on bind; while null, banners keep whatever listener they
     * already had.
     */
    public BannerCallback bannerCallback;
    public Context context;
    /**
     * Page index from setPageIndex, copied into VideoLastCard.labelMode on bind.
     */
    public int lastCardPosition = 0 ;
    /**
     * Key for the data list: the default 9 reads key "9"; it is also passed to cards as data type
     * and category.
     */
    public int categoryId = 9;

    @Override
    public void onDataChanged() {
        // Full rebind; with stable ids RecyclerView can still match rows.
        notifyDataSetChanged();
    }

    /**
     * Set to the shared instance in the constructor; the other methods read
     * HomePageDataMgr.Holder.INSTANCE directly.
     */
    public HomePageDataMgr dataManager;

    public VideoNewAdapter(Context context) {
        this.context = context;
        dataManager = HomePageDataMgr.Holder.INSTANCE;
        // Ids come from FeedItem.hashCode in getItemId.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + categoryId);
        // No list under categoryId means zero rows.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + categoryId);
        // Position must lie within the list getItemCount reported; equal hashCodes give equal ids.
        FeedItem feedItem = data.get(position);
        return feedItem.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + categoryId);

        // A null list or a position past the end gives the undefined type.
        if (data == null) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

        if (position >= data.size()) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

        FeedItem feedItem = data.get(position);

        // Tested first, so a last-card marker overrides the type.
        if (feedItem.isLastCard) {
            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        }

        // Example: type 1 gives CARD_VIDEO_NEW, type 1020 gives CARD_BANNER_ITEM, and anything
        // else is undefined; onCreateViewHolder turns the ordinal back into that CardType.
        if (feedItem.type == 1) {
            return BaseCard.CardType.CARD_VIDEO_NEW.ordinal();
        } else if (feedItem.type == 1020) {
            return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
        }

        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int page) {
        // Only stored; it reaches the last card on its next bind.
        lastCardPosition = page;
    }

    public List<FeedItem> getNewItems() {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        return manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + categoryId);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {

                    List<FeedItem> newItems = getNewItems();
                    if (newItems != null && i >= 0 && i < newItems.size()) {
                        FeedItem feedItem = newItems.get(i);
                        // Type-1 items take one span and all others 3, including positions outside
                        // the list; in a 3-span grid three videos share a row and a banner fills
                        // one.
                        if (feedItem.type == 1) {
                            return 1;
                        }
                    }

                    return 3;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            // The R.id.aaaaoo tag holds the card; views without a BaseCard are skipped.
            Object cardObj = holder.itemView.getTag(R.id.aaaaoo);
            if (cardObj != null && cardObj instanceof BaseCard) {
                BaseCard card = (BaseCard) cardObj;
                // Last cards get the page index; video cards get the click callback.
                if (card instanceof VideoLastCard) {
                    ((VideoLastCard)card).labelMode = lastCardPosition;
                } else if (card instanceof VideoNewCard) {
                    ((VideoNewCard)card).actionCallback = imageCallback;
                }
                card.filter = displayFilter;
                card.handler = AppUtils.getHandler(context);
                // Assigned only when set, so a null bannerCallback leaves the card's current
                // listener in place.
                if (card instanceof BannerCard && this.bannerCallback != null) {
                    ((BannerCard) card).bannerItemShowListener = this.bannerCallback;
                }
                String dataType = categoryId + "";
                // categoryId as text is passed as the data type, the same key used for the list.
                card.bindItem(holder, position, context, dataType);
            }
        }
    }

    /**
     * Forwards clicks to the inherited imageListener if it is set; the other callbacks come from
     * EmptyCardActionListener.
     */
    public CardActionCallback imageCallback = new EmptyCardActionListener() {
        @Override
        public void onItemClicked(GameItem game, Bitmap bitmap, int position) {
            if (imageListener != null) {
                imageListener.onImageReady(game, bitmap, position);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the CardType ordinal from getItemViewType.
        BaseCard baseCard = CardFactory.createCard(BaseCard.CardType.values()[viewType]);

        String category = categoryId + "";
        return baseCard.createViewHolder(parent, viewType, context, category);
    }
}
