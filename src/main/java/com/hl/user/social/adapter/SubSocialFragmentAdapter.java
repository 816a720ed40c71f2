/*
 * Feeds a RecyclerView of social feed cards. Rows are not stored here; each call reads them from
 * the HomePageDataMgr singleton under HOME_PAGE and pageKey. Each row's item type picks a
 * BaseCard.CardType, and its ordinal is the view type. onCreateViewHolder turns that ordinal back
 * into a card through CardFactory, and the card tags its view so that onBindViewHolder can find
 * it, give it this adapter's callbacks and let it bind its own data. When the data manager reports
 * a change, the whole list is redrawn.
 */
package com.hl.user.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report4.AppUtils;

import banner.BannerCallback;

import app.homecard.CardActionCallback;
import app.homecard.EmptyCardActionListener;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BannerCard;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.social.card.SocialBeamVideoCard;

import feed.FeedItem;

import app.social.OnSocialItemClickListener;

import app.social3.SocialCard;

import app.common.util.StringHelper;

import live.room.GameItem;

import java.util.ArrayList;

public class SubSocialFragmentAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {

  public static final String pageKey = StringHelper.convert("", "");
  public OnSocialItemClickListener itemListener;
  public int currentTab = 0;
  /**
   * Passes a clicked video and its captured cover bitmap on to the inherited imageListener, if one
   * is set.
   */
  public CardActionCallback clickCallback = new EmptyCardActionListener() {
    @Override
    public void onItemClicked(GameItem video, Bitmap res, int position) {
      if (imageListener != null) {
        imageListener.onImageReady(video, res, position);
      }
    }
  };

  public BannerCallback bannerData;
  public Context context;

  public SubSocialFragmentAdapter(Context context) {
    this.context = context;
    // Stable ids depend on getItemId returning the same value for the same item across updates.
    setHasStableIds(true);
  }

  @Override
  public void onDataUpdated() {
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    ArrayList<FeedItem> itemList = getItemList();
    return itemList != null ? itemList.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    // Ids are FeedItem hash codes, so two items with equal hash codes get the same id.
    return getItemList().get(position).hashCode();
  }

  @Override
  public void setPageIndex(int index) {
    // The tab index is only stored here. VideoLastCard rows pick it up as labelMode when they are
    // next bound.
    this.currentTab = index;
  }

  public ArrayList<FeedItem> getItemList() {
    return HomePageDataMgr.InstanceHolder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey);
  }


  @Override
  public int getItemViewType(int position) {
    ArrayList<FeedItem> itemList = getItemList();
    if (itemList != null && position < itemList.size()) {
      FeedItem item = itemList.get(position);
      // isLast is checked first, so a last item shows the end card whatever its itemType. For
      // example, an item that is not last with itemType 1020 maps to CARD_BANNER_ITEM.
      if (item.isLast) {
        return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
      } else if (item.itemType == 1) {
        return BaseCard.CardType.CARD_SOCIAL_BEAM_VIDEO.ordinal();
      } else if (item.itemType == 1020) {
        return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
      } else if (item.itemType == 1058) {
        return BaseCard.CardType.CARD_SOCIAL_TITLE_ITEM.ordinal();
      } else if (item.itemType == 1059) {
        return BaseCard.CardType.CARD_SOCIAL_PLAYGROUND_ITEM.ordinal();
      } else if (item.itemType == 5) {
        return BaseCard.CardType.CARD_SOCIAL_PK_VIDEO.ordinal();
      }
    }

    // Unknown types, positions past the end and a null list all fall back to the undefined card
    // type.
    return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    // Beam video rows (itemType 1) take one span and all other rows take two. In a two-column
    // grid, videos therefore sit in pairs while banners, titles and playgrounds each fill a row.
    if (manager instanceof GridLayoutManager) {
      ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          ArrayList<FeedItem> items = getItemList();
          if (items != null && (position >= 0 && position < items.size())) {
            FeedItem item = items.get(position);
            if (item.itemType == 1) {
              return 1;
            }
          }

          return 2;
        }
      });
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder != null && holder.itemView != null) {
      View view = holder.itemView;
      // Each card's createViewHolder stores the card object on its view under this tag id.
      Object object = view.getTag(R.id.aaaaoo);
      if (object != null && object instanceof BaseCard) {
        BaseCard card = (BaseCard) object;
        // Callbacks must be set before bindData below, because the cards read them while binding.
        if (card instanceof SocialBeamVideoCard) {
          SocialBeamVideoCard sub = (SocialBeamVideoCard) card;
          sub.clickCallback = clickCallback;
        } else if (card instanceof VideoLastCard) {
          VideoLastCard sub = (VideoLastCard) card;
          sub.labelMode = currentTab;

        } else if(card instanceof  SocialCard) {
          ((SocialCard) card).listener = itemListener;
        }

        // The inherited display filter and a handler for this context are pushed into every card
        // type on each bind.
        card.displayFilter = displayFilter;

        card.handler = AppUtils.getHandler(context);
        if (card instanceof BannerCard) {
          if (bannerData != null) {
            ((BannerCard) card).bannerItemShowListener = bannerData;
          }
        }

        card.bindData(holder, position, context, pageKey);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;

    // viewType must be an ordinal produced by getItemViewType. The card made for that type builds
    // the holder.
    BaseCard card = CardFactory.createCard(BaseCard.CardType.values()[viewType]);
    viewHolder = card.createViewHolder(parent, viewType, context, pageKey);

    return viewHolder;
  }
}
