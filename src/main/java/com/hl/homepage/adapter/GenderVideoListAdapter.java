/*
 * Grid adapter whose items come, on every call, from the shared HomePageDataMgr list for the
 * HOME_PAGE type and this adapter's category string, so it holds no item list of its own. Each
 * item maps to a card type ordinal. onCreateViewHolder builds the card's holder through
 * CardFactory, and onBindViewHolder finds the card on the item view's tag, wires its callbacks,
 * filter, handler and label mode, then lets the card bind itself. refresh redraws everything after
 * the data manager's list changes.
 */
package com.hl.homepage.adapter;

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
import com.hl.homepage.view.card.VideoGenderTalentCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.CardActionCallback;
import app.report4.AppUtils;
import app.format.TextHelper;
import app.widget5.FrescoImageView;

import feed.FeedItem;

import live.room.GameItem;

import banner.BannerCallback;

import java.util.ArrayList;
import java.util.List;

public class GenderVideoListAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {
    /**
     * Page index set by setPageIndex and passed to VideoLastCard as its labelMode on bind.
     */
    public int position = 0;
    public String category;
    public Context context;
    public BannerCallback bannerListener;
    /**
     * Shared by every gender-or-talent card. Clicks are forwarded to imageListener when one is
     * set; other events are ignored.
     */
    public CardActionCallback cardListener = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem item, Bitmap bitmap, int index) {
            if (imageListener != null) {
                imageListener.onImageReady(item, bitmap, index);
            }
        }

        @Override
        public void onItemBound(FeedItem item, int index) {
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 failure) {
        }
    };

    public GenderVideoListAdapter(Context ctx, int type) {
        context = ctx;
        // The category is built from the type number with concatIntString and is the key for every
        // data lookup below.
        category = TextHelper.concatIntString(type, "");
        // Stable ids let RecyclerView match views to items across notifyDataSetChanged; they come
        // from each item's hashCode in getItemId.
        setHasStableIds(true);
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> items = HomePageDataMgr.Companion.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, category);
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        ArrayList<FeedItem> items =
                HomePageDataMgr.Companion.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, category);
        // Unlike getItemCount, this lookup has no null check, so the list must exist for any
        // position asked about. The position parameter here shadows the page-index field.
        FeedItem item = items.get(position);
        return item.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> items =
                HomePageDataMgr.Companion.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, category);
        // Order matters: the last flag wins over type, then type 1 is a gender-or-talent video and
        // 1020 a banner. Anything else, or an out-of-range position, gives -1.
        if (items != null && position < items.size()) {
            FeedItem item = items.get(position);
            if (item.last) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            }
            if (item.type == 1) {
                return BaseCard.CardType.CARD_VIDEO_GENDER_OR_TALENT.ordinal();
            } else if (item.type == 1020) {
                return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
            }
        }
        return -1;
    }

    @Override
    public void setPageIndex(int index) {
        position = index;
    }

    public ArrayList<FeedItem> getItems() {
		return HomePageDataMgr.Companion.INSTANCE
				.getDataList(HomePageDataMgr.DataType.HOME_PAGE, category);
	}

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    List<FeedItem> items = getItems();
                    if (items != null && i >= 0 && i < items.size()) {
                        FeedItem item = items.get(i);
                        // Span depends only on type. Type 1 items take one span, and all other
                        // items, including a last item whose type is not 1, take two.
                        if (item.type == 1) {
                            return 1;
                        }
                    }
                    return 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            return;
        }
        View itemView = viewHolder.itemView;
        if (itemView == null) {
            return;
        }
        // The card object is read from the item view's tag; a view without a BaseCard tag is left
        // unbound.
        Object cardTag = itemView.getTag(R.id.aaaaoo);
        if (cardTag != null && cardTag instanceof BaseCard) {
            BaseCard card = (BaseCard) cardTag;
            if (card instanceof VideoGenderTalentCard) {
                VideoGenderTalentCard videoGenderTalentCard = (VideoGenderTalentCard) card;
                videoGenderTalentCard.cardListener = cardListener;
            } else if (card instanceof VideoLastCard) {
                VideoLastCard videoLastCard = (VideoLastCard) card;
                // The final card receives the current page index as its label mode.
                videoLastCard.labelMode = position;
            }
            // Every card gets the adapter's displayFilter and a handler for this context before
            // binding.
            card.filter = displayFilter;
            card.handler = AppUtils.getHandler(context);
            if (card instanceof BannerCard && bannerListener != null) {
                BannerCard bannerCard = (BannerCard) card;
                bannerCard.bannerItemShowListener = bannerListener;
            }
            card.bindView(viewHolder, i, context, category);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type indexes CardType.values(), so only the ordinals from getItemViewType's
        // three matched cases produce a card.
        return CardFactory.createCard(BaseCard.CardType.values()[i]).createViewHolder(viewGroup, i, context, category);
	}
}
