/*
 * Lists the HomePageDataMgr HOME_PAGE feed stored under channelId as text, mapping each FeedItem
 * to a BaseCard type. getItemViewType picks a CardType ordinal, onCreateViewHolder builds the card
 * for it through CardFactory, and onBindViewHolder binds the card kept in the item view's tag,
 * passing channelId to nearby cards. Each call rereads the list, so changing channelId switches
 * the source for count, ids, types and span sizes together, and onDataChanged redraws all rows.
 */
package com.hl.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.homepage.view.card.VideoNearbyCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.CardActionCallback;
import app.homecard.EmptyCardActionListener;
import app.report4.AppUtils;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

import live.room.GameItem;

public class VideoNearbyAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {

    public Context context;
    /**
     * Page index from setPageIndex; each bind copies it into VideoLastCard.labelMode.
     */
    public int lastCardPosition = 0 ;
    /**
     * Selects the data list: the key is "" + channelId, so channelId 12 reads key "12" and the
     * default 0 reads "0"; it is also passed to cards as data type and category, and rows already
     * on screen pick up a change only after a full refresh.
     */
    public int channelId;

    public VideoNearbyAdapter(Context context) {
        this.context = context;
        // Ids come from FeedItem.hashCode, letting RecyclerView keep rows matched across full
        // refreshes.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + channelId);

        // A null list under this channel counts as zero rows.
        if (data != null) {
            return data.size();
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + channelId);
        // Position must lie within the list getItemCount reported; items with equal hashCode share
        // an id.
        FeedItem feedItem = data.get(position);
        return feedItem.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + channelId);

        // A null list or an out-of-range position gives the undefined card type rather than
        // throwing.
        if (data == null) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

        if (position >= data.size()) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

        FeedItem feedItem = data.get(position);

        // Tested before type, so a last-card marker overrides the item's type.
        if (feedItem.isLastCard) {
            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        }

        // Example: type 1 gives CARD_VIDEO_NEARBY, type 1021 gives CARD_NEARBY_LOCATION_ITEM, and
        // any unlisted type falls through to undefined; onCreateViewHolder turns the ordinal back
        // into that CardType.
        if (feedItem.type == 1) {
            return BaseCard.CardType.CARD_VIDEO_NEARBY.ordinal();
        } else if (feedItem.type == 1021) {
            return BaseCard.CardType.CARD_NEARBY_LOCATION_ITEM.ordinal();
        } else if (feedItem.type == 1053) {
            return BaseCard.CardType.CARD_HEADER_SELECT_DIMENSION_ITEM.ordinal();
        } else if (feedItem.type == 1084) {
            return BaseCard.CardType.CARD_NEARBY_INTERESTED_ITEM.ordinal();
        }

        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int page) {
        // Only stored; the next bind passes it to the last card.
        lastCardPosition = page;
    }

    public List<FeedItem> getNearbyItems() {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        return manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + channelId);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span lookup.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {

                    List<FeedItem> nearbyItems = getNearbyItems();
                    if (nearbyItems != null && i >= 0 && i < nearbyItems.size()) {
                        FeedItem feedItem = nearbyItems.get(i);
                        // Type-1 nearby cards take one span and every other item, including
                        // positions outside the list, takes 3; in a 3-span grid that puts three
                        // nearby cards in a row and gives headers and other cards a full row.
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
            // The card lives in the item view tag under R.id.aaaaoo; views without a BaseCard are
            // left unbound.
            Object cardObj = holder.itemView.getTag(R.id.aaaaoo);
            if (cardObj != null && cardObj instanceof BaseCard) {
                BaseCard card = (BaseCard) cardObj;
                // Last cards get the page index; nearby cards get channelId and imageCallback for
                // their clicks.
                if (card instanceof VideoLastCard) {
                    ((VideoLastCard)card).labelMode = lastCardPosition;
                } else if (card instanceof VideoNearbyCard) {
                    ((VideoNearbyCard)card).dataType = channelId;
                    ((VideoNearbyCard)card).actionCallback = imageCallback;
                }
                card.filter = displayFilter;
                // Cleared on every bind, so a recycled card keeps no earlier event callback.
                card.setEventCallback(null);
                card.handler = AppUtils.getHandler(context);
                String dataType = channelId + "";
                // channelId as text is passed as the card's data type, the same key used for the
                // list here.
                card.bindItem(holder, position, context, dataType);
            }
        }
    }

    /**
     * Forwards clicks to the inherited imageListener when it is set; the other callbacks come from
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
        // viewType is the CardType ordinal returned by getItemViewType.
        BaseCard baseCard = CardFactory.createCard(BaseCard.CardType.values()[viewType]);

        String category = channelId + "";
        return baseCard.createViewHolder(parent, viewType, context, category);
    }
}
