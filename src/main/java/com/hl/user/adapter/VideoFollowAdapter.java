/*
 * Feeds a RecyclerView from the shared HomePageDataMgr list fetched with DataType.HOME_PAGE and a
 * key from StringHelper.convert, turning each FeedItem into a BaseCard view type. getItemViewType
 * maps a FeedItem to a CardType ordinal, onCreateViewHolder turns that ordinal back into a card
 * through CardFactory, and onBindViewHolder finds the card in the item view's tag and binds it at
 * the position. Every call reads the list afresh, so count, ids, types and span sizes follow
 * whatever the manager holds at that moment, and onDataChanged redraws all rows when it changes.
 * While binding, VideoFollowCard rows also collect their games into sectionItems, grouped by feed
 * type.
 */
package com.hl.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoFollowCard;
import com.hl.homepage.view.card.VideoFollowRecommendCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.common.util.StringHelper;
import app.homecard.CardActionCallback;
import app.homecard.CardEventCallback;
import app.report4.AppUtils;
import app.widget5.FrescoImageView;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.room.GameItem;

public class VideoFollowAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {
    /**
     * Page index from setPageIndex, starting at 1; each bind copies it into
     * VideoLastCard.labelMode.
     */
    public int dataPosition;

    public Context context;

    //样式参数
    public byte cardStyle;
    /**
     * Copied into each card in onCreateViewHolder along with cardStyle, so a later change only
     * reaches holders created afterwards.
     */
    public byte cardLayout;
    /**
     * Passed to every card on bind; while null, cards are bound without an event callback.
     */
    public CardEventCallback cardListener = null;
    /**
     * Games seen on bound VideoFollowCard rows, grouped by FeedItem.type and kept unique by
     * gameKey; this class adds entries on bind and never removes them, so the lists grow as rows
     * are bound.
     */
    public Map<Integer, List<Object>> sectionItems = new HashMap<>();


    public VideoFollowAdapter(Context context) {
        dataPosition = 1;
        this.context = context;
        // Ids come from FeedItem.hashCode in getItemId, which lets RecyclerView match rows across
        // a full refresh.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        // Rebinds every row; no item-level change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""));

        // A null list counts as zero rows.
        if (data != null) {
            return data.size();
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""));
        // Relies on position lying within the list getItemCount reported; items with the same
        // hashCode share an id.
        FeedItem feedItem = data.get(position);
        return feedItem.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        ArrayList<FeedItem> data = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""));

        // A null list or an out-of-range position gives the undefined card type instead of
        // throwing.
        if (data == null) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

        if (position >= data.size()) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

        FeedItem feedItem = data.get(position);

        // Checked before type, so a last-card marker wins whatever its type.
        if (feedItem.isLastCard) {
            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        }

        // Example: type 1 with subType 1 gives CARD_RECOMMEND_LIVE, type 1 with any other subType
        // gives CARD_VIDEO_FOLLOW, and an unlisted type falls through to CARD_UNDEFINED_TYPE_CARD;
        // the ordinal must stay in step with CardType.values() used in onCreateViewHolder.
        if (feedItem.type == 1) {
            if (feedItem.subType == 1) {
                return BaseCard.CardType.CARD_RECOMMEND_LIVE.ordinal();
            } else {
                return BaseCard.CardType.CARD_VIDEO_FOLLOW.ordinal();
            }
        } else if (feedItem.type == 1049){
            return BaseCard.CardType.CARD_FOLLOW_TITLE_ITEM.ordinal();
        } else if (feedItem.type == 1031) {
            return BaseCard.CardType.CARD_FOLLOW_ACTIVE_ITEM.ordinal();
        } else if (feedItem.type == 1063) {
            return BaseCard.CardType.CARD_FOLLOW_EMPTY_LIVE.ordinal();
        } else if (feedItem.type == 1080) {
            return BaseCard.CardType.CARD_FOLLOW_NO_LIVE.ordinal();
        }

        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int page) {
        String dataType = StringHelper.convert("", "");
        String extraParams = StringHelper.convert("", "");

        // Only the page number is kept; it reaches VideoLastCard on the next bind.
        dataPosition = page;
    }

    /**
     * For each key in turn, removes the manager's cached data and extra params and calls clearKey;
     * the adapter is not notified here, so visible rows change only on a later refresh.
     */
    public void clearFollowCaches() {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        String key = StringHelper.convert("", "");
        manager.dataMap.remove(key);
        manager.extraParamsMap.remove(key);
        manager.clearKey(key);

        key = StringHelper.convert("", "");
        manager.dataMap.remove(key);
        manager.extraParamsMap.remove(key);
        manager.clearKey(key);

        key = StringHelper.convert("", "");
        manager.dataMap.remove(key);
        manager.extraParamsMap.remove(key);
        manager.clearKey(key);
    }

    public List<FeedItem> getFollowItems() {
        HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
        // The same list getItemCount and getItemViewType read; it may be null.
        return manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are only set for a GridLayoutManager; other layout managers are left as they
        // are.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {

                    List<FeedItem> followItems = getFollowItems();
                    // Positions outside the current list skip the lookup and get the wide size.
                    if (followItems != null && i >= 0 && i < followItems.size()) {
                        FeedItem feedItem = followItems.get(i);
                        // Type-1 items take one span and everything else takes 2, so in a 2-span
                        // grid two video cards share a row while titles and empty-state items fill
                        // a whole row.
                        if (feedItem.type == 1) {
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
        if (holder != null && holder.itemView != null) {
            // The card is stored on the item view under R.id.aaaaoo; holders without a BaseCard
            // tag are not bound.
            Object cardObj = holder.itemView.getTag(R.id.aaaaoo);
            if (cardObj != null && cardObj instanceof BaseCard) {
                BaseCard card = (BaseCard) cardObj;
                if (card instanceof VideoFollowCard || card instanceof VideoFollowRecommendCard) {
                    // Follow and recommend cards report clicks through imageCallback, which
                    // forwards them to imageListener.
                    card.callback = card.actionCallback = imageCallback;
                } else if (card instanceof VideoLastCard) {
                    ((VideoLastCard)card).labelMode = dataPosition;
                }
                card.setEventCallback(cardListener);
                // displayFilter, like imageListener, is not declared in this class and is
                // inherited from the base adapter.
                card.filter = displayFilter;
                card.handler = AppUtils.getHandler(context);
                String dataType = StringHelper.convert("", "");
                // Callbacks, filter and handler are set before bindItem so the card already has
                // them while it binds.
                card.bindItem(holder, position, context, dataType);
            }


            if (cardObj != null && cardObj instanceof BaseCard) {
                BaseCard card = (BaseCard) cardObj;
                HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
                // Re-reads the list; position is taken to be in range because the card was just
                // bound at it.
                List<FeedItem> followItems = manager.getDataList(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""));

                FeedItem feedItem = followItems.get(position);

                if (feedItem != null && card instanceof VideoFollowCard) {
                    // Each feed type gets its list lazily, on the first follow card bound with
                    // that type.
                    List<Object> sectionDatas = sectionItems.get(feedItem.type);
                    if (sectionDatas == null) {
                        sectionDatas = new ArrayList<>();
                        sectionItems.put(feedItem.type, sectionDatas);
                    }

                    if (feedItem.items != null && !feedItem.items.isEmpty()) {
                        // Adds each game whose gameKey is not yet in the section, and a null entry
                        // ends the scan of this item's remaining games; example: section holds
                        // keys A and B, items A, C, D add only C and D. TextUtils.equals treats
                        // two null keys as equal.
                        for (GameItem item : feedItem.items) {
                            if (item == null) {
                                break;
                            }
                            boolean hasRepeat = false;
                            for (Object obj : sectionDatas) {
                                if (obj != null && obj instanceof GameItem) {
                                    if (TextUtils.equals(((GameItem)obj).gameKey, item.gameKey)) {
                                        hasRepeat = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasRepeat) {
                                sectionDatas.add(item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only clicks are forwarded, to imageListener when set; bind and capture events are ignored.
     */
    public CardActionCallback imageCallback = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem game, Bitmap bitmap, int position) {
            if (imageListener != null) {
                imageListener.onImageReady(game, bitmap, position);
            }
        }

        @Override
        public void onItemBound(FeedItem feedItem, int pos) {

        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 failureCode) {

        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the CardType ordinal from getItemViewType, so values()[viewType] recovers
        // the type the factory builds.
        BaseCard baseCard = CardFactory.createCard(BaseCard.CardType.values()[viewType]);
        baseCard.style = cardStyle;
        baseCard.layout = cardLayout;
        String category = StringHelper.convert("", "");

        return baseCard.createViewHolder(parent, viewType, context, category);
    }
}
