/*
 * Feeds a list of PK video cards from HomePageDataMgr under this adapter's dataKey, re-reading the
 * shared list on each count, id and type query instead of keeping a copy. Item types map to
 * BaseCard.CardType ordinals, CardFactory builds the card, and the card stored in the itemView tag
 * binds it. A data-change notice from the manager redraws the whole list. Clicks from SocialCard
 * instances reach the inherited imageListener through cardListener.
 */
package com.hl.user.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.CardActionCallback;
import feed.FeedItem;
import app.report4.AppUtils;
import app.social3.SocialCard;
import app.widget5.FrescoImageView;
import live.room.GameItem;
import app.common.util.StringHelper;

import java.util.ArrayList;

public class SocialPKVideoAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {

    public Context context;

    /**
     * The key of this list's items in HomePageDataMgr, also handed to each card on create and on
     * bind.
     */
    public String dataKey;
    public int cardStyle = 0; //标签卡片的样式

    public SocialPKVideoAdapter(Context context) {
        this.context = context;
        dataKey =  StringHelper.convert("","");
        // The ids come from each FeedItem's hashCode in getItemId.
        setHasStableIds(true);// 获取稳定的id
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> dataList = HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        ArrayList<FeedItem> itemList = HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE,dataKey);
        // Precondition: the list exists and holds this position. That holds while RecyclerView
        // asks only for positions below getItemCount.
        return itemList.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> itemList = HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE,dataKey);
        // The checks run in order: isLast first, then layoutType 1020 for the banner, then 1 for
        // the PK card. For example, isLast with layoutType 1020 still gives the page-break card.
        // Any other layoutType, or a position past the list, returns -1.
        if(itemList != null && position < itemList.size()) {
            FeedItem item = itemList.get(position);
            //如果是最后的分页符
            if (item.isLast) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            }

            //首页轮播
            if (item.layoutType == 1020) {
                return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
            }

            if (item.layoutType == 1) {
                return BaseCard.CardType.CARD_SOCIAL_PK_VIDEO.ordinal();
            }
        }
        return -1;
    }

    /** The list's items as the exposure report reads them. */
    public ArrayList<FeedItem> filterPoolData() {
        return HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
    }

    /** Drops the list's data (its key's sources in HomePageDataMgr). */
    public void clearData() {
        HomePageDataMgr.Holder.INSTANCE.clearData(dataKey);
    }

    @Override
    public void setPageIndex(int index) {
        this.cardStyle = index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || holder.itemView == null) {
            return;
        }

        // itemView 的 tag 上保存着对应的 Card
        Object obj = holder.itemView.getTag(R.id.aaaaoo);
        if (obj != null && obj instanceof BaseCard) {
            BaseCard card = (BaseCard) obj;
            // SocialCard instances get cardListener for their clicks, and page-break cards get
            // cardStyle as their labelMode.
            if (card instanceof SocialCard) {
                SocialCard newCard = (SocialCard) card;
                newCard.callback = cardListener;
            } else if (card instanceof VideoLastCard) {
                VideoLastCard newCard = (VideoLastCard)card;
                newCard.labelMode = cardStyle;
            }
            // Set again on every bind, so a recycled card uses the adapter's current filter and a
            // handler for this context.
            card.displayFilter = displayFilter;
            card.handler = AppUtils.getHandler(context);
            card.bindItem(holder, position, context, dataKey);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, converted back into the enum to choose the
        // card class.
        BaseCard card = CardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.createViewHolder(parent, viewType, context, dataKey);
    }


    /**
     * 双列小卡片的回调
     */
    public CardActionCallback cardListener = new CardActionCallback() {
        @Override
        public void onItemBound(FeedItem feedItem, int position) {
        }

        @Override
        public void onItemClicked(GameItem item, Bitmap bitmap, int position) {
            // Forwarded only when an imageListener is set; otherwise the click is dropped.
            if (null != imageListener) {
                imageListener.onImageReady(item,bitmap,position);
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 capture) {

        }
    };
}
