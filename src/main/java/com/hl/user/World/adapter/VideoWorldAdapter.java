/*
 * Feeds a RecyclerView of world-ranking cards from the HOME_PAGE items in HomePageDataMgr's shared
 * store, reading them fresh on every call instead of keeping a local copy. getItemViewType maps
 * each FeedItem to a BaseCard.CardType ordinal, and onCreateViewHolder turns that ordinal back
 * into a card through CardFactory. onBindViewHolder takes the card object from the row's view tag,
 * sets fields for its kind, then lets it bind itself. In a grid, items of type 1066 or 1 take one
 * span and the rest take two, and onDataChanged refreshes every row.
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
import com.hl.homepage.view.card.FollowRecommendCard;
import com.hl.homepage.view.card.RecommendPlaceholderCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.homepage.view.card.VideoOutlayCard;
import com.hl.homepage.view.card.WorldRankHeadCard;
import com.hl.homepage.view.card.WorldSelectCountryCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.common.util.StringHelper;
import feed.FeedItem;
import app.homecard.CardEventCallback;
import app.report4.AppUtils;
import app.ui7.HomePageApi;

import java.util.ArrayList;

public class VideoWorldAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {

    public Context context;
    /**
     * Given to WorldRankHeadCard and VideoOutlayCard on each bind.
     */
    public HomePageApi cardCallback;
    /**
     * Not set by this class. Whatever is assigned here is handed to WorldSelectCountryCard,
     * FollowRecommendCard and RecommendPlaceholderCard on bind.
     */
    public CardEventCallback cardListener;
    /**
     * Copied into VideoLastCard.labelMode on each bind, so a change reaches cards already on
     * screen only when they are bound again.
     */
    public int pageIndex = 0;
    public final static String cardSource = StringHelper.convert("","");
    public static final String TAG = StringHelper.convert("", "");

    public VideoWorldAdapter(Context context,HomePageApi cardCallback) {
        this.context = context;
        this.cardCallback = cardCallback;
        // Stable IDs make RecyclerView match rows by getItemId across notifyDataSetChanged calls.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        // A full refresh, since this callback carries no position range for the change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // reading the static field triggers HomePageDataMgr's static initialization
        int version = HomePageDataMgr.version;
        // A null list counts as zero rows.
        ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringHelper.convert("",""));
        return cardItems != null ? cardItems.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        int version = HomePageDataMgr.version;
        ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringHelper.convert("",""));
        // The ID is the item's hashCode, so two items that hash alike get the same ID.
        return cardItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        int version = HomePageDataMgr.version;
        ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringHelper.convert("",""));
        if(cardItems != null) {
            if(position < cardItems.size()) {
                FeedItem feedItem = cardItems.get(position);
                // Pinned is tested before the type, so a pinned item of any type, even 1064,
                // becomes CARD_VIDEO_LAST.
                if (feedItem.pinned) {
                    return  BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
                }

                switch (feedItem.type) {
                    case 1064:
                        return BaseCard.CardType.CARD_WORLD_LEADERBOARD.ordinal();

                    case 1066:
                        return BaseCard.CardType.CARD_WORLD_RANK_HEAD.ordinal();

                    case 1067:
                        return BaseCard.CardType.CARD_WORLD_TITLE.ordinal();
                    case 1074:
                        return BaseCard.CardType.CARD_WORLD_LAST_RANK.ordinal();
                    case 1075:           //国家
                        return BaseCard.CardType.CARD_WORLD_SELECT_COUNTRY.ordinal();
                    case 1076:
                        return BaseCard.CardType.CARD_WORLD_LOW_DATA_ITEM.ordinal();
                    // Types 1078 and 1 share the current-rank card.
                    case 1078:
                    case 1:
                        return BaseCard.CardType.CARD_WORLD_CURRENT_RANK.ordinal();
                    default:
                        return  BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
                }


            }
        }
        // A null list, or a position at or past its end, also gets the undefined card type.
        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Returns the same shared list the other methods read, which may be null.
     */
    public ArrayList<FeedItem> getWorldItems(){
        int version = HomePageDataMgr.version;
        ArrayList<FeedItem> cardItems = HomePageDataMgr.Holder.store.getItems(HomePageDataMgr.DataType.HOME_PAGE,StringHelper.convert("",""));
        return cardItems;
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
                    // Example: items of types 1067, 1066 and 1066 give spans 2, 1 and 1. The check
                    // uses the type alone, so a pinned type-1 item still takes one span even
                    // though it shows as CARD_VIDEO_LAST. A null list or an out-of-range position
                    // falls back to 2.
                    ArrayList<FeedItem> cardItems = getWorldItems();
                    if (cardItems != null
                            && position >= 0 && position < cardItems.size()){
                        FeedItem card = cardItems.get(position);
                        if (card.type == 1066){
                            return 1;
                        }else if (card.type == 1){
                            return 1;
                        }
                    }
                    return 2;
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || holder.itemView == null){
            return;
        }

        // Rows without a BaseCard stored under tag R.id.aaaaoo are left unbound.
        Object object = holder.itemView.getTag(R.id.aaaaoo);
        if (object instanceof BaseCard){
            BaseCard card = (BaseCard)object;
            if (card instanceof VideoLastCard){
                ((VideoLastCard)card).labelMode = pageIndex;
            }
            else if (card instanceof WorldSelectCountryCard){
                card.setCardListener(cardListener);
            }
            else if (card instanceof FollowRecommendCard){
                card.setCardListener(cardListener);
            }
            else if (card instanceof WorldRankHeadCard){
                ((WorldRankHeadCard)card).pageInfo = cardCallback;
                // Rank-head and outlay cards get both style codes set to 106; other kinds keep
                // their own.
                card.styleCode = 106;
                card.styleCodeAlt = 106;
            }
            else if (card instanceof VideoOutlayCard){
                ((VideoOutlayCard)card).shareCallback = cardCallback;
                card.styleCode = 106;
                card.styleCodeAlt = 106;
            }else if (card instanceof RecommendPlaceholderCard){
                card.setCardListener(cardListener);
            }

            // filter comes from the base adapter and handler from AppUtils for this context. Both
            // are set before bindViewHolder, so the card has them while it binds.
            card.filter = displayFilter;
            card.handler = AppUtils.getHandler(context);
            card.bindViewHolder(holder, position, context ,StringHelper.convert("",""));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always an ordinal returned by getItemViewType, so values()[viewType]
        // recovers the CardType and CardFactory builds the matching card.
        RecyclerView.ViewHolder card = CardFactory.createCard(BaseCard.CardType.values()[viewType])
                .createViewHolder(parent, viewType, context, StringHelper.convert("",""));
        return card;
    }
}
