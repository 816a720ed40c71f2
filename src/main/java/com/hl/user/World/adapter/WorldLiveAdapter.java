/*
 * Feeds a grid of world live cards from HomePageDataMgr's shared HOME_PAGE store, reading the list
 * again on every call. Pinned items become CARD_VIDEO_LAST, type 1 items CARD_WORLD_AROUND and
 * type 1067 items CARD_WORLD_TITLE; everything else gets the undefined card. The view type is a
 * CardType ordinal that onCreateViewHolder turns back into a card through CardFactory.
 * onBindViewHolder reads the card from the row's tag, configures it and lets it bind.
 * onDataChanged refreshes all rows when the store reports a change.
 */
package com.hl.user.World.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.homepage.view.card.WorldAroundCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import feed.FeedItem;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;

import java.util.ArrayList;

public class WorldLiveAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener{

    public Context context;
    public HomePageApi cardCallback;
    /**
     * Copied into VideoLastCard.labelMode when such a card is bound.
     */
    public int pageIndex = 0;

    public WorldLiveAdapter(Context context,HomePageApi cardCallback) {
        this.context = context;
        this.cardCallback = cardCallback;
        // Rows are matched by getItemId across refreshes.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // reading the static field triggers HomePageDataMgr's static initialization
        int version = HomePageDataMgr.version;
        ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringDecoder.decode("",""));
        // No list yet means no rows.
        return cardItems != null ? cardItems.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        int version = HomePageDataMgr.version;
        ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringDecoder.decode("",""));
        // Uses the item's hashCode as the row ID.
        return cardItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        int version = HomePageDataMgr.version;
        ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringDecoder.decode("",""));
        if(cardItems != null) {
            if(position < cardItems.size()) {
                FeedItem feedItem = cardItems.get(position);
                // The pinned flag wins over type, so a pinned type-1 item shows as
                // CARD_VIDEO_LAST.
                if (feedItem.pinned) {
                    return  BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
                }
                switch (feedItem.type) {
                    case 1:
                        return BaseCard.CardType.CARD_WORLD_AROUND.ordinal();
                    case 1067:
                        return BaseCard.CardType.CARD_WORLD_TITLE.ordinal();
                    default:
                        return  BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
                }
            }
        }
        // Reached for a null list, or for an index at or past its size.
        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }
    /** Drops the list's locally cached data (its key's sources in HomePageDataMgr). */
    public void removeCache() {
        HomePageDataMgr.Holder.store.clearData(StringDecoder.decode("",""));
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = ( (GridLayoutManager)layoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int version = HomePageDataMgr.version;
                    ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringDecoder.decode("",""));

                    if (cardItems != null
                            && position >= 0
                            && position < cardItems.size()){
                        FeedItem card = cardItems.get(position);
                        // Only type-1 items take one span; everything else, including a null list
                        // or an out-of-range position, takes three. Example: items of types 1067,
                        // 1, 1 and 1 give spans 3, 1, 1 and 1, so in a three-span grid the title
                        // fills one line and the three around cards fill the next.
                        if (card.type == 1){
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
        if (holder == null || holder.itemView == null){
            return;
        }
        Object object = holder.itemView.getTag(R.id.aaaaoo);
        // Rows whose tag holds no BaseCard are left as they are.
        if (object==null||!(object instanceof BaseCard)){
            return;
        }
        BaseCard card = (BaseCard)object;

        if (card instanceof VideoLastCard){
            ((VideoLastCard)card).labelMode = pageIndex;
        }
        else if (card instanceof WorldAroundCard){
            ((WorldAroundCard)card).clickCallback = null;
            ((WorldAroundCard)card).pageInfo = cardCallback;
            // Around cards, after their click callback is cleared and cardCallback is given as
            // pageInfo, get both style codes set to 107.
            card.styleCode = 107;
            card.styleCodeAlt = 107;
        }

        // filter and handler are set for every card kind before bindViewHolder runs.
        card.filter = displayFilter;
        card.handler = AppUtils.getHandler(context);
        card.bindViewHolder(holder, position, context ,StringDecoder.decode("",""));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Turns the ordinal from getItemViewType back into a CardType for CardFactory.
        RecyclerView.ViewHolder card = CardFactory.createCard(BaseCard.CardType.values()[viewType])
                .createViewHolder(parent, viewType, context, StringDecoder.decode("",""));
        return card;
    }
}
