/*
 * Grid adapter that reads its items on every call from the shared HomePageDataMgr list for
 * HOME_PAGE and this adapter's category, keeping no list of its own. Items map to card type
 * ordinals, and GlobalCardFactory builds the matching card's holder. On bind, the card found on
 * the item view's tag gets its callbacks, label mode and handler before binding itself. No display
 * filter is handed to the cards here.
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
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoGenderTalentCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.CardActionCallback;
import app.net6.ErrorReporter;
import app.report4.AppUtils;
import app.format.TextHelper;
import app.widget5.FrescoImageView;

import feed.FeedItem;

import live.room.GameItem;

import banner.BannerCallback;

import java.util.ArrayList;
import java.util.List;

public class TalentVideoListAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {
    public Context context;
    public BannerCallback bannerListener;
    /**
     * Page index from setPageIndex, passed to VideoLastCard as labelMode.
     */
    public int position = 0;
    public String category;
    /**
     * Forwards item clicks with their bitmap and index to imageListener when it is set; bind and
     * capture events are ignored.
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

    public TalentVideoListAdapter(Context ctx, int type) {
        context = ctx;
        // The category string, built from type, keys every HomePageDataMgr lookup in this adapter.
        category = TextHelper.concatIntString(type, "");
        // Stable ids come from each item's hashCode, so items with equal hash codes share an id.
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
        // There is no null check here, so the list must exist for any position being asked about.
        FeedItem item = items.get(position);
        return item.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> items =
                HomePageDataMgr.Companion.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, category);
        if (items != null && position < items.size()) {
            FeedItem item = items.get(position);
            // last is checked before type, so a last item always gets CARD_VIDEO_LAST. Type 1 maps
            // to gender-or-talent, 1020 to banner, and anything else to -1.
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
						// Only type 1 items take one span; every other item, and any position
						// outside the list, takes two.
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
        // The bound card is looked up from the item view's tag; views with no BaseCard tag are
        // skipped.
        Object cardTag = itemView.getTag(R.id.aaaaoo);
        if (cardTag != null && cardTag instanceof BaseCard) {
            BaseCard card = (BaseCard) cardTag;
            if (card instanceof VideoGenderTalentCard) {
                VideoGenderTalentCard videoGenderTalentCard = (VideoGenderTalentCard) card;
                videoGenderTalentCard.cardListener = cardListener;
            } else if (card instanceof VideoLastCard) {
                VideoLastCard videoLastCard = (VideoLastCard) card;
                videoLastCard.labelMode = position;
            }

            // The banner listener is attached only when set, so a reused banner card keeps any
            // earlier listener when this field is null.
            if (card instanceof BannerCard && bannerListener != null) {
                BannerCard bannerCard = (BannerCard) card;
                bannerCard.bannerItemShowListener = bannerListener;
            }
            Context ctx = context;
            String osVersion = ErrorReporter.osVersion;
            // The card gets a handler for this adapter's context before bindView, which receives
            // the position, context and category.
            card.handler = AppUtils.getHandler(ctx);
            card.bindView(viewHolder, i, context, category);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type indexes CardType.values(), so only ordinals from getItemViewType's matched
        // cases produce a card.
        return GlobalCardFactory.createCard(BaseCard.CardType.values()[i]).createViewHolder(viewGroup, i, context, category);
    }
}
