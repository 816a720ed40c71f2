/*
 * Displays home-feed cards for a group-live page. Rows are read on every call from
 * HomePageDataMgr's HOME_PAGE list under dataTag rather than from a copy held here.
 * getItemViewType maps each FeedItem to a BaseCard.CardType ordinal, and onCreateViewHolder turns
 * that ordinal back into a card through GlobalCardFactory. onBindViewHolder takes the card from
 * the item view's tag to wire callbacks and bind data. onDataChanged refreshes every row when the
 * data manager reports a change.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.homecard.AppRecommendCard;
import app.homecard.CardActionCallback;
import app.homecard.CardEventCallback;
import app.homecard.ItemCard;
import app.report4.AppUtils;
import app.widget5.FrescoImageView;
import live.room.GameItem;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import feed.FeedItem;

import java.util.ArrayList;

public class LetterGroupLiveAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {


    public Context context;
    public String dataTag;
    /**
     * Set through setPageIndex and passed to VideoLastCard rows as labelMode during binding.
     */
    public int lastCardIndex = 0;

    @Override
    public void onDataChanged() {
        this.notifyDataSetChanged();
    }

    public LetterGroupLiveAdapter(Context context) {
        this.context = context;
        this.dataTag = StringDecoder.decode("", "");
        // Stable ids come from getItemId, which uses each FeedItem's hashCode.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> list = HomePageDataMgr.Companion.getInstance().getList(HomePageDataMgr.DataType.HOME_PAGE, dataTag);
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        ArrayList<FeedItem> list = HomePageDataMgr.Companion.getInstance().getList(HomePageDataMgr.DataType.HOME_PAGE, dataTag);
        return list.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> list = HomePageDataMgr.Companion.getInstance().getList(HomePageDataMgr.DataType.HOME_PAGE, dataTag);
        if (list != null && position < list.size()) {
            FeedItem cardData = list.get(position);
            // lastCard takes priority over cardType.
            if (cardData.lastCard) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            }
            // Example: a FeedItem with cardType 1068 and lastCard false maps to the ordinal of
            // CARD_GROUP_BANNER.
            if (cardData.cardType == 1) {
                return BaseCard.CardType.CARD_GROUP_VIDEO.ordinal();
            } else if (cardData.cardType == 1068) {
                return BaseCard.CardType.CARD_GROUP_BANNER.ordinal();
            } else if (cardData.cardType == 1067) {
                return BaseCard.CardType.CARD_WORLD_TITLE.ordinal();
            }
        }
        // Any other cardType, or a position outside the list, yields -1.
        return -1;
    }

    /**
     * Forwards item clicks with their bitmap to imageListener when one is set; the other two
     * callbacks do nothing.
     */
    public CardActionCallback imageCallback = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem bag, Bitmap bitmap, int position) {
            if (imageListener != null) {
                imageListener.onImageReady(bag, bitmap, position);
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 error) {
        }

        @Override
        public void onItemBound(FeedItem data, int index) {
        }
    };

    /**
     * Assigned by the owner and handed to ItemCard rows on bind.
     */
    public CardEventCallback cardActionListener;

    @Override
    public void setPageIndex(int position) {
        lastCardIndex = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            View view = holder.itemView;
            // Rows whose view carries no BaseCard under this tag key are left unbound.
            Object object = view.getTag(R.id.aaaaoo);
            if (object != null && object instanceof BaseCard) {
                BaseCard card = (BaseCard) object;
                // Each card gets at most one of these hooks, chosen by its class in this order.
                if (card instanceof AppRecommendCard) {
                    card.actionCallback = imageCallback;
                } else if (card instanceof VideoLastCard) {
                    ((VideoLastCard) card).labelMode = lastCardIndex;
                } else if (card instanceof ItemCard) {
                    card.setEventCallback(cardActionListener);
                }
                //设置卡片Handler对象
                card.handler = AppUtils.getHandler(context);
                //UI数据刷新
                card.bindData(holder, position, context, dataTag);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the CardType ordinal returned by getItemViewType.
        return GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]).createViewHolder(parent, viewType, context, dataTag);
    }

}
