/*
 * Shows the home-page feed list from the shared data manager as cards. Every count, id and type
 * query reads that list anew. Items of type 1 become end-of-live video cards and all other items
 * an undefined-type card. Holders are created by a card object and bound through the card kept as
 * a tag on the item view. The adapter therefore stores no list of its own and redraws in full when
 * the manager reports a change.
 */
package com.hl.live.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.UndefinedTypeCard;

import app.homecard.CardEventCallback;
import app.homecard.VideoCard;

import app.report4.AppUtils;

import app.ui7.HomePageApi;

import app.text.TextDecoder;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.Objects;

public class EndWatchAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    public Context context;
    /**
     * Event callback passed only to video cards, at bind time.
     */
    public CardEventCallback dataListener;
    public EndWatchAdapter(Context activity, HomePageApi homePageApiImpl) {
        this.context = activity;
    }

    @Override
    public void onDataChanged() {
        // Full redraw, since the manager passes no per-item change information.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // reads the manager's static state before using the shared instance
        int state = HomePageDataMgr.initState;
        ArrayList<FeedItem> resultList = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, TextDecoder.decode("", ""));
        // A missing list counts as empty.
        return resultList != null ? resultList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        int state = HomePageDataMgr.initState;
        FeedItem pageResult = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, TextDecoder.decode("", "")).get(position);
        // The id is the feed item's hashCode.
        return pageResult.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        int state = HomePageDataMgr.initState;
        ArrayList<FeedItem> resultList = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, TextDecoder.decode("", ""));
        // Positions past the end of the list map to the undefined card instead of failing.
        if(resultList == null|| position>=resultList.size()) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }
        FeedItem result = resultList.get(position);
        switch (result.type) {

            case 1: {
                return BaseCard.CardType.CARD_WATCH_LIVE_END_VIDEO.ordinal();
            }

            default:
                return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            // The bound card is read from the item view's tag; views without a BaseCard tag are
            // not bound.
            Object tag = holder.itemView.getTag(R.id.aaaaoo);
            if (tag instanceof BaseCard) {
                BaseCard baseCard = (BaseCard) tag;
                if(baseCard instanceof VideoCard) {
                    Objects.requireNonNull((VideoCard) baseCard);
                    baseCard.setEventCallback(dataListener);
                }
                baseCard.visibilityCheck = displayFilter;
                // Visibility check and handler are assigned before bind, so both are in place
                // while the card binds.
                baseCard.handler = AppUtils.getHandler(context);
                baseCard.bind(holder, position, context, TextDecoder.decode("", ""));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseCard card = null;
        // Reverses getItemViewType: the undefined-type ordinal gets an UndefinedTypeCard and every
        // other view type a VideoCard.
        if (i == BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal()) {
            card = new UndefinedTypeCard();
        } else {
            card = new VideoCard();

        }

        return card.createViewHolder(viewGroup, i, context, TextDecoder.decode("", ""));
    }
}
