/*
 * Shows the shared HomePageDataMgr's HOME_PAGE list as grid cards, under a key the constructor
 * builds from the page index and tab position. Count, ids, view types and span sizes are all
 * worked out again from the manager's current list on each call, so the adapter holds no copy of
 * the data. When attached to a GridLayoutManager it installs a span lookup that gives type-1 items
 * one span and every other item two. Binding takes the card from the item view's tag, sets the tab
 * mode, click callback, display filter, handler and, when configured, the banner listener, then
 * calls bind and records the highest bound position.
 */
package app.home;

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
import com.hl.homepage.view.card.VideoGameCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.CardActionCallback;

import app.home.ui.Item;

import app.report4.AppUtils;

import app.widget5.FrescoImageView;

import banner.BannerCallback;

import feed.FeedItem;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片页数据适配器
 */
public class HomePageGridAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    /**
     * Starts at 0; the constructor's tabPosition argument only picks listKey, so this field
     * changes only through setPageIndex.
     */
    public int tabPosition = 0;
    /**
     * Item.altKeyOf(pageIndex) when the constructor's tabPosition is 1, otherwise
     * Item.keyOf(pageIndex).
     */
    public String listKey;
    /**
     * Highest position passed to onBindViewHolder so far; it only grows, even when the tag holds
     * no card.
     */
    public int maxBoundPosition;
    public Context context;
    /**
     * Handed to BannerCards at bind time, and only when it is non-null.
     */
    public BannerCallback bannerConfig;

    public HomePageDataMgr dataMgr;

    public HomePageGridAdapter(Context context, int pageIndex, int tabPosition) {
        this.context = context;
        listKey = tabPosition == 1 ? Item.altKeyOf(pageIndex) : Item.keyOf(pageIndex);
        dataMgr = HomePageDataMgr.Holder.INSTANCE;
        // Stable ids from getItemId let RecyclerView match rows to items across the full refreshes
        // this adapter issues.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Concatenating with "" turns a null listKey into the text "null" instead of passing null.
        List<FeedItem> cards = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + listKey);
        if (cards != null) {
            return cards.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the FeedItem's hashCode widened to long, so it follows whatever hashCode
        // returns for that item rather than its position.
        FeedItem card = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + listKey).get(position);

        return card.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> cards = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + listKey);
        if (cards == null || position >= cards.size()) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }
        FeedItem f = cards.get(position);
        if (f.isLast) {
            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        }
        // Unlike HomePageAdapter, type 1 maps to the video game card; 1020 and 1046 map as they do
        // there.
        switch (f.type) {
            case 1:
                return BaseCard.CardType.CARD_VIDEO_GAME.ordinal();
            case 1020:
                return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
            case 1046:
                return BaseCard.CardType.CARD_GAME_OPERATION_ITEM.ordinal();
        }
        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int position) {
        tabPosition = position;
    }

    public void reloadData() {
        // Asks the manager to refresh this key's list, then immediately rebinds every row from
        // whatever list the manager now holds.
        dataMgr.refreshCardList("" + listKey);
        notifyDataSetChanged();
    }

    //获取当前的首页卡片列表
    public ArrayList<FeedItem> getCardList() {
        return HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, "" + listKey);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Installed only for a GridLayoutManager; any other layout manager keeps its own
            // sizing.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    List<FeedItem> cardList = HomePageGridAdapter.this.getCardList();
                    if (cardList != null && position >= 0 && position < cardList.size()) {
                        FeedItem card = cardList.get(position);
                        int viewType = card.type;
                        // A type-1 item takes one span and a banner (1020) takes two, so type-1
                        // items can sit side by side while other cards take two spans.
                        if (viewType == 1) {
                            return 1;
                        } else {
                            return 2;
                        }
                    }

                    // A missing list or an out-of-range position defaults to two spans.
                    return 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            Object object = holder.itemView.getTag(R.id.aaaaoo);
            // instanceof is already false for null, so the null check adds nothing to the outcome.
            if (object != null && object instanceof BaseCard) {
                BaseCard card = (BaseCard) object;
                // labelMode is copied from tabPosition on every bind, so a setPageIndex call
                // reaches only rows bound after it.
                if (card instanceof VideoLastCard) {
                    ((VideoLastCard) card).labelMode = tabPosition;
                } else if (card instanceof VideoGameCard) {
                    ((VideoGameCard) card).cardActionCallback = imageListener3;
                }
                card.displayFilter = displayFilter;
                card.handler = AppUtils.getHandler(context);
                // Without a bannerConfig, a BannerCard keeps whatever listener it already had.
                if (card instanceof BannerCard) {
                    if (bannerConfig != null) {
                        ((BannerCard) card).bannerItemShowListener = bannerConfig;
                    }
                }
                card.bind(holder, position, context, listKey);
            }
            // Runs for every non-null holder, whether or not its tag held a card.
            if (position > maxBoundPosition) {
                maxBoundPosition = position;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType must be a CardType ordinal from getItemViewType; any other value makes
        // values()[viewType] throw ArrayIndexOutOfBoundsException.
        return CardFactory.createCard(BaseCard.CardType.values()[viewType]).createViewHolder(parent, viewType, context, listKey);
    }

    /**
     * Passes video game card clicks to the inherited imageListener when one is set; bind and
     * capture events are ignored.
     */
    public CardActionCallback imageListener3 = new CardActionCallback() {

        @Override
        public void onItemClicked(GameItem item, Bitmap bitmap, int cardType) {
            if (imageListener != null) {
                imageListener.onImageReady(item, bitmap, cardType);
            }
        }

        @Override
        public void onItemBound(FeedItem f, int cardType) {

        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 info) {

        }
    };

}
