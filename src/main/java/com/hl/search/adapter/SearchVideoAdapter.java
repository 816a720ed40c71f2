/*
 * Feeds cards for one tab key from the shared home-page data manager instead of holding its own
 * list, so every count, id, type and bind call reads the manager's current list. Each position
 * maps to a card type, and the card factory builds the matching card. Binding hands the card its
 * callbacks, filter and handler before the card binds itself. In a grid, type-1 items take one
 * span and all others take three. Follow cards also collect their games into a per-type list, kept
 * unique by game key.
 */
package com.hl.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import feed.FeedItem;
import app.homecard.CardActionCallback;
import app.report4.AppUtils;
import app.widget5.FrescoImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.SearchTabPageCard;
import com.hl.homepage.view.card.VideoFollowCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    public final Context context;
    /**
     * Games seen on follow cards, grouped by feed item type and kept unique by game key; this
     * class adds to the lists but never clears them.
     */
    public final Map<Integer, List<Object>> extraItemsByType = new HashMap<>();
    /**
     * Set through setPageIndex and copied onto the last card as its label mode on each bind.
     */
    public int displayMode = 1;

    public String tabKey;

    //初始化
    public SearchVideoAdapter(Context context, String tabKey) {
        this.context = context;
        this.tabKey = tabKey;
        // Stable ids come from each feed item's hash code, so an item whose hash changes is
        // treated as a new row.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        // The notification carries no positions, so every row of the manager's list is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> items = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey);
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Reads the manager's list without a null or range check, so the list must hold this
        // position whenever ids are requested.
        return HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey).get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> items = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey);

        if (items != null && position < items.size()) {
            FeedItem item = items.get(position);

            // The last-item flag wins over the type, so a last item of type 1 still gets the last
            // card. Positions outside the list, and other types, get the undefined card.
            if (item.isLast) {
                //最后一个卡片
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            } else if (item.type == 1) {
                return BaseCard.CardType.CARD_SEARCH_PAGE_ITEM.ordinal();
            }
        }
        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int v) {
        displayMode = v;
    }

    //网格布局
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager man = (GridLayoutManager) manager;
            man.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    List<FeedItem> items = HomePageDataMgr.Holder.INSTANCE.getDataList
                            (HomePageDataMgr.DataType.HOME_PAGE, tabKey);
                    // Positions outside the current list, or a missing list, also take three
                    // spans.
                    if (items != null && pos >= 0 && pos < items.size() && items.get(pos).type ==
                            1) {
                        return 1;
                    }
                    return 3;
                }
            });
        }
    }

    //绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder != null && holder.itemView != null) {
            // The card is read from the item view's tag; a view without a BaseCard tag is not
            // bound at all.
            Object obj = holder.itemView.getTag(R.id.aaaaoo);
            if (obj != null && obj instanceof BaseCard) {
                BaseCard card = (BaseCard) obj;
                if (card instanceof SearchTabPageCard) {
                    card.actionCallback = this.cardListener;
                } else if (card instanceof VideoLastCard) {
                    ((VideoLastCard) card).labelMode = displayMode;
                }

                // Each bind clears the payload and resets the filter and handler before the card
                // binds itself.
                card.setPayload(null);
                card.displayFilter = displayFilter;
                card.handler = AppUtils.getHandler(context);
                card.bindView(holder, pos, this.context, tabKey);
            }
            if (obj != null && obj instanceof BaseCard) {
                BaseCard card = (BaseCard) obj;
                FeedItem item = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey).get(pos);
                if (item != null) {
                    if (card instanceof VideoFollowCard) {
                        List<Object> list = extraItemsByType.get(item.type);
                        if (list == null) {
                            list = new ArrayList<Object>();
                            extraItemsByType.put(item.type, list);
                        }
                        if (item.games != null && !item.games.isEmpty()) {
                            for (GameItem game : item.games) {
                                if (game == null) {
                                    return;
                                }
                                boolean found = false;
                                // Linear search by game key. If one bind adds games A and B and a
                                // later bind sees A and C, the list ends as A, B, C.
                                for (Object o : list) {
                                    if (o != null && o instanceof GameItem) {
                                        if (TextUtils.equals(((GameItem) o).gameKey, game.gameKey)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                                if (found) {
                                    continue;
                                }
                                list.add(game);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int pos) {
        // The view type is a card type ordinal from getItemViewType, turned back into the enum to
        // pick the card.
        BaseCard card = CardFactory.createCard(BaseCard.CardType.values()[pos]);
        card.x = 0;
        card.y = 0;
        RecyclerView.ViewHolder holder = card.createViewHolder(group, pos, this
                .context, tabKey);
        return holder;
    }

    /**
     * Given only to search tab page cards. An item click is forwarded to the image listener when
     * one is set, and the other two events are ignored.
     */
    public CardActionCallback cardListener = new CardActionCallback() {

        @Override
        public void onItemClicked(GameItem bag, Bitmap bitmap, int pos) {
            if (imageListener != null) {
                imageListener.onImageReady(bag, bitmap, pos);
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 info) {

        }

        @Override
        public void onItemBound(FeedItem bag, int pos) {

        }
    };

}
