/*
 * Adapter for the main home-page video grid. Its list comes from the shared data manager,
 * reordered by a topic orderer or a feed-list reorderer depending on a global switch, and is
 * fetched anew for every count, id, type and span query. Each feed item's type number selects a
 * card type, and that card type's ordinal is the view type. Creation maps the ordinal back through
 * a card factory, and binding wires the matching listeners into the card kept on the item view
 * before calling its bind. Item taps travel from the cards through cardListener to imageListener,
 * and the first image capture per source type computes a display time.
 */
package com.hl.live.activity.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BannerCard;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.GameBannerCard;
import com.hl.homepage.view.card.HomeBigSlideCard;
import com.hl.homepage.view.card.VideoFeatureCard;
import com.hl.homepage.view.card.VideoFeatureOperationCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.utils.CommonsSDK;

import app.homecard.CardActionCallback;

import app.feed.handlers.ResultCallback;

import app.widget5.FrescoImageView;

import app.report4.AppUtils;

import app.ui7.HomePageApi;

import app.common.util.StringHelper;

import app.group.ui.FeedListReorderer;
import app.group.ui.TopicOrderer;

import live.room.GameItem;

import feed.FeedItem;

import banner.BannerCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainVideoListAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener,
        View.OnClickListener {

    static {
        StringHelper.convert("", "");
    }

    /**
     * Copied into each VideoLastCard's labelMode at bind time; setPageIndex only stores it, so a
     * change shows after the next bind.
     */
    public int pageIndex = 0;
    /**
     * Set to the shared manager instance in the constructor; the list lookups below go to that
     * instance directly.
     */
    public HomePageDataMgr dataMgr = null;

    public VideoFeatureOperationCard.OperationListener feature;
    public ResultCallback bannerBinder;

    public BannerCallback cardRenderer;

    public HomePageApi cardHost;

    public Context context;

    public MainVideoListAdapter(Context in_context) {
        super();

        this.context = in_context;

        // Field initializers run before the constructor body, so exposedMap is first null from its
        // declaration and then this map. Source types 1, 2 and 3 start true; onCaptureUpdated acts
        // on each of them once.
        exposedMap = new HashMap<>();
        exposedMap.put(1, true);
        exposedMap.put(2, true);
        exposedMap.put(3, true);

        // reads the manager's static state before using the shared instance
        int state = HomePageDataMgr.initState;
        this.dataMgr = HomePageDataMgr.Holder.INSTANCE;

        // Stable ids let RecyclerView match items across notifyDataSetChanged; the ids come from
        // getItemId.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }


    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int getItemCount() {
        // getCardList is called twice, fetching the list each time; null counts as empty.
        return getCardList() == null ? 0 : getCardList().size();
    }

    @Override
    public long getItemId(int position) {
        FeedItem pageResult = getCardList().get(position);
        // The id is the feed item's hashCode, so an item keeps its id only while its hashCode
        // stays the same.
        return pageResult.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        List<FeedItem> cardlistres = getCardList();
        if (cardlistres == null || position >= cardlistres.size()) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }
        FeedItem result = cardlistres.get(position);

        // isLast wins over type: a type 1 item flagged last becomes CARD_VIDEO_LAST, not a feature
        // card.
        if(result.isLast) {

            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        }

        int typ = result.type;
        // Types 1020 and 1062 share the banner card; any number not listed gets the undefined
        // card.
        switch (typ) {
            case 1: {
                return BaseCard.CardType.CARD_VIDEO_FEATURE.ordinal();
            }
            case 1020: 
            case 1062: {
                return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
            }
            case 1061: {
                return BaseCard.CardType.CARD_FEATURE_OPERATION.ordinal();
            }
            case 1069: {
                return BaseCard.CardType.CARD_FEATURE_GAME_BANNER.ordinal();
            }
            case 1077: {
                return BaseCard.CardType.CARD_FEATURE_RANK_ITEM.ordinal();
            }
            case 1086: {
                return BaseCard.CardType.CARD_HOT_BIG_SLIDE.ordinal();
            }
            default: {
                return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
            }
        }
    }

    public List<FeedItem> getCardList() {
        
        // Both branches read HOME_PAGE data and differ only in the orderer class, so the card
        // order follows the switch at the moment of each call.
        if (CommonsSDK.useTopicOrder()) {
            int state = HomePageDataMgr.initState;
            return HomePageDataMgr.Holder.INSTANCE.getOrderedList(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""), TopicOrderer.class);
        } else {
            int state = HomePageDataMgr.initState;
            return HomePageDataMgr.Holder.INSTANCE.getOrderedList(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""), FeedListReorderer.class);
        }
    }
    
    /**
     * Reads the LIVE_ROOM list, with no reordering.
     */
    public List<FeedItem> getLiveRoomList() {
        int state = HomePageDataMgr.initState;
        return HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.LIVE_ROOM, StringHelper.convert("", ""));
    }
    

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; other layout managers lay out cards as they
        // normally would.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    List<FeedItem> cards = getCardList();
                    if (cards == null || position < 0 || position >= cards.size()) {
                        
                        // Out-of-range positions take two spans.
                        return 2;
                        
                    }
                    FeedItem result = cards.get(position);
                    int type = result.type;
                    // Types 1, 1061, 1069 and 1077 take one span; every other type, including
                    // banners and big slides, takes two. With a span count of 2, two feature
                    // videos sit side by side while a type 1086 card fills its row. Only type is
                    // checked here, not isLast.
                    if (type != 1 && type != 1061 && type != 1069 && 
                            type != 1077) {
                        return 2;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            // The card is read from the item view's tag; views without a BaseCard tag are not
            // bound.
            Object tag = holder.itemView.getTag(R.id.aaaaoo);
            if (tag != null && tag instanceof BaseCard) {
                BaseCard baseCard = (BaseCard) tag;

                // Only the first matching branch runs; cards of a class not listed get only the
                // common settings below.
                if (baseCard instanceof VideoFeatureCard) {
                    ((VideoFeatureCard) baseCard).actionCallback = cardListener;
                } else if (baseCard instanceof VideoLastCard) {
                    VideoLastCard videoLastCard = (VideoLastCard) baseCard;
                    videoLastCard.labelMode = pageIndex;
                } else if (baseCard instanceof BannerCard) {
                    ((BannerCard) baseCard).bannerShowListener = null;
                } else if (baseCard instanceof VideoFeatureOperationCard) {
                    ((VideoFeatureOperationCard) baseCard).operationListener = feature;
                } else if (baseCard instanceof GameBannerCard) {
                    GameBannerCard card = (GameBannerCard) baseCard;
                    card.bannerListener = cardHost;
                    card.pageScrollListener = bannerBinder;
                    card.x = 110;
                    card.y = 110;
                } else if (baseCard instanceof HomeBigSlideCard) {
                    ((HomeBigSlideCard) baseCard).videoCardListener = ((HomeBigSlideCard) baseCard).actionCallback = cardListener;
                }

                baseCard.visibilityCheck = displayFilter;
                // Every card's event callback is cleared on each bind.
                baseCard.setEventCallback(null);
                baseCard.handler = AppUtils.getHandler(context);

                // Set only when cardRenderer exists; otherwise the card keeps whatever item show
                // listener it already had.
                if (baseCard instanceof BannerCard && cardRenderer != null) {
                    ((BannerCard) baseCard).bannerItemShowListener = cardRenderer;
                }
                // bind runs last, after every field above has been assigned.
                baseCard.bind(holder, position, context, StringHelper.convert("", ""));
            }
        }
    }

    /**
     * Shared by the feature and big-slide cards; onItemBound does nothing.
     */
    public CardActionCallback cardListener = new CardActionCallback() {
        @Override
        public void onItemBound(FeedItem result, int position) {
        }

        @Override
        public void onItemClicked(GameItem bag, Bitmap bitmap, int position) {
            // Taps reach the outer listener only when imageListener is set; otherwise they are
            // dropped.
            if (imageListener != null) {
                imageListener.onImageReady(bag, bitmap, position);
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 imageInfo2) {
            // Only source types whose entry is true act; types missing from the map give null and
            // are ignored. The flag is cleared first, so each of types 1, 2 and 3 is handled once
            // per adapter. For example, a first type 2 capture stamped 1500 ms ago gives a
            // duration of 1500 and sets the entry to false, and later type 2 captures do nothing.
            Boolean start = exposedMap.get(imageInfo2.sourceType);
            if(start != null && start) {
                exposedMap.put(imageInfo2.sourceType, false);
                long duration = System.currentTimeMillis() - imageInfo2.timestamp;
                StringHelper.convert("", "");
                ContentValues values = new ContentValues();
                values.put(StringHelper.convert("", ""), duration);
                values.put(StringHelper.convert("", ""), imageInfo2.sourceType);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is a CardType ordinal from getItemViewType, so the enum order and this
        // lookup must stay in step; an ordinal out of range throws.
        return CardFactory.createCard(BaseCard.CardType.values()[i]).createViewHolder(viewGroup, i, context, StringHelper.convert("", ""));

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Declared null here and replaced in the constructor.
     */
    public Map<Integer, Boolean> exposedMap = null;
}
