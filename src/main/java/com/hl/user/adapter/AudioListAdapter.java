/*
 * Shows feed items that it reads from the shared HomePageDataMgr singleton, using type HOME_PAGE
 * and listKey. It keeps no list of its own, so every count, id, view type and span lookup fetches
 * the list again. getItemViewType maps each item to a BaseCard.CardType ordinal.
 * onCreateViewHolder turns that ordinal back into a card through CardFactory. onBindViewHolder
 * finds the card tagged on the item view and sets it up before calling bindItem. On a grid, audio
 * items take one span and every other item takes two.
 */
package com.hl.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.AudioLiveItemCard;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import feed.FeedItem;
import app.homecard.CardActionCallback;
import app.homecard.EmptyCardActionListener;
import app.report4.AppUtils;
import live.room.GameItem;
import app.common.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter  extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    public Context context;


    /**
     * Set through setPageIndex and copied into each VideoLastCard as labelMode when it is bound.
     * Rows that are already bound keep the old value until they are bound again.
     */
    public int selectedIndex = 0;

    /**
     * Key for the home-page list in the shared data manager, also handed to every card when it is
     * created and bound.
     */
    public static final String listKey = StringHelper.convert("", "");
    public AudioListAdapter(Context context) {
        this.context = context;


        // Ids come from getItemId, which returns each item's hashCode. A row keeps its id only
        // while its item's hash stays the same.
        setHasStableIds(true);
    }


    @Override
    public void onDataChanged() {
        // Redraws everything because the adapter holds no earlier snapshot to compare against.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> items = getHomeItems();
        // A null list from the data manager counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Skips the null check that getItemCount makes. It relies on RecyclerView asking only for
        // positions below that count, which is zero when the list is null.
        FeedItem feedItem = getHomeItems().get(position);
        return feedItem.hashCode();
    }



    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> items = getHomeItems();
        if (items != null) {

            //视频回看
            FeedItem item = null;
            if (position < items.size()) {
                item = items.get(position);
                // The video-last flag is checked first. An item that is video-last and also has
                // itemType 1 gets the video-last card, not the audio card.
                if (item.isVideoLast) {

                    return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
                }
                // 音频卡片
                else if (item.itemType == 1) {

                    return BaseCard.CardType.CARD_AUDIO_ITEM.ordinal();
                } else {
                    return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
                }
            }

        }
        // A null list or a position past the end falls back to the undefined card type.
        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int index) {

        // Does not notify the adapter; the new index shows up only on the next bind.
        selectedIndex = index;
    }
    public ArrayList<FeedItem> getHomeItems() {
        // Fetched on every call and may be null, which is why callers check it.
        ArrayList<FeedItem> dataList = HomePageDataMgr.HomePageDataHolder.dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, listKey);
        return dataList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager; other layout managers are
        // left as they are. For example, with two spans, two audio items share a row and any other
        // item fills a whole row.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    List<FeedItem> items = getHomeItems();
                    if (items != null) {

                        if (position >= 0 && position < items.size()) {
                            FeedItem item = items.get(position);

                            if (item.itemType == 1
                                    ) {
                                return 1;
                            }
                            return 2;
                        }
                    }
                    // Positions out of range, or a null list, take the full two spans.
                    return 2;
                }
            });
        }

    }

    /**
     * Forwards image clicks from audio cards to imageListener, and ignores them while no listener
     * is set.
     */
    public CardActionCallback imageCallback = new EmptyCardActionListener() {

        @Override
        public void onItemClicked(GameItem item, Bitmap image, int position) {

            if (imageListener != null) {
                imageListener.onImageReady(item, image, position);
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding is skipped for a missing holder or a missing item view.
        if (holder == null) {
            return;
        }

        View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }

        // The card object is stored on the item view as a tag. A view without a BaseCard tag is
        // left unbound.
        Object obj = itemView.getTag(R.id.aaaaoo);
        if (obj instanceof BaseCard) {
            BaseCard card = (BaseCard) obj;
            // Type-specific settings go onto the card before bindItem so that the card can use
            // them while it binds.
            if (card instanceof AudioLiveItemCard) {
                ((AudioLiveItemCard) card).imageActionCallback = imageCallback;
            } else if (card instanceof VideoLastCard) {
                ((VideoLastCard) card).labelMode = selectedIndex;
            }

            card.displayFilter = displayFilter;
            card.handler = AppUtils.getHandler(context);
            // The same listKey used for creation is passed here, so the card reads from the list
            // the adapter counts.
            card.bindItem(holder, position, context, listKey);
           }


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal from getItemViewType, so values() turns it back into the enum. A
        // value outside the enum's range would throw ArrayIndexOutOfBoundsException.
        BaseCard card = CardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.createViewHolder(parent, viewType, context, listKey);
    }


}
