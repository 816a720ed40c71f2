/*
 * Shows follow-activity cards for feed items read from the shared HomePageDataMgr, using type
 * HOME_PAGE and a fixed key. Every row is created as a CARD_FOLLOW_HEAD_SUB_ITEM card, whatever
 * the view type. Binding copies offsetX and offsetY into HomeFollowActiveCard before bindItem.
 * Each time a row is attached to the window, the offsets are copied again and an analytics event
 * is sent for the card's FollowActiveInfo. onDataChanged triggers a full refresh.
 */
package com.hl.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.HomeFollowActiveCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.follow.bean.FollowActiveInfo;

import app.util2.Analytics;
import app.ui7.HomePageApi;
import feed.FeedItem;
import app.report4.AppUtils;
import app.common.util.StringHelper;

import java.util.ArrayList;

public class FollowActiveAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    /**
     * Copied into each HomeFollowActiveCard on bind and on attach, so a change reaches only rows
     * bound or attached after it.
     */
    public byte offsetX;
    public byte offsetY;

    public Context context;

    /**
     * Taken from the singleton holder at construction. getItemId reads the holder field directly
     * on each call instead of this copy.
     */
    public HomePageDataMgr dataManager;

    public FollowActiveAdapter(Context context, HomePageApi homePageApi) {
        this.context = context;
        dataManager = HomePageDataMgr.HomePageDataHolder.dataManager;
        // Ids are each item's hashCode, so a row keeps its id only while that hash stays the same.
        setHasStableIds(true);
     }


    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        ArrayList<FeedItem> items = dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("",""));
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override

    public long getItemId(int position) {
        // Fetches the same list as getItemCount and relies on positions staying below that count.
        FeedItem feedItem = HomePageDataMgr.HomePageDataHolder.dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", "")).get(position);
        return feedItem.hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null) {
            return;
        }

        View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }

        // A view without a tag gives null, which the checks below handle.
        BaseCard card = (BaseCard) itemView.getTag(R.id.aaaaoo);

        // Only follow-active cards are bound, and their offsets are set first so that bindItem can
        // use them.
        if (card instanceof HomeFollowActiveCard) {
            HomeFollowActiveCard activeCard = (HomeFollowActiveCard) card;
            activeCard.offsetX = offsetX;
            activeCard.offsetY = offsetY;
            card.bindItem(holder, position, context, StringHelper.convert("", ""));
        }
        if (card != null) {
            // The handler is assigned after binding, for any card found on the tag.
            card.handler = AppUtils.getHandler(context);
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row becomes the same card type. viewType is only passed through to the card.
        BaseCard card = CardFactory.createCard(BaseCard.CardType.CARD_FOLLOW_HEAD_SUB_ITEM);
        return card.createViewHolder(parent,viewType,context,StringHelper.convert("", ""));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Runs each time a row becomes attached. Offsets are applied again here because attaching
        // may follow a bind that happened under older values.
        BaseCard obj = (BaseCard) holder.itemView.getTag(R.id.aaaaoo);

        if (obj instanceof HomeFollowActiveCard) {
            HomeFollowActiveCard card = (HomeFollowActiveCard) obj;
            card.offsetX = offsetX;
            card.offsetY = offsetY;

            FollowActiveInfo followActiveInfo = card.followActiveInfo;

            if (followActiveInfo != null) {
                // Sent on every attach, so a row that scrolls out and back in is reported again.
                // Nothing is sent while the card has no info yet.
                Analytics.track(followActiveInfo.rid, followActiveInfo.uid, followActiveInfo.c, followActiveInfo.d, StringHelper.convert("", ""),
                        11,
                        true);
            }

        }



    }
}
