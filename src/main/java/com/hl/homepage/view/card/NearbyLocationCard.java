/*
 * Binds a nearby-location header card and turns taps on its click view into a card event. bindData
 * validates the position, records the item as currentItem, wires the holder's click view to this
 * card and hides the holder's group. onClick then reports event 21 with currentItem and its
 * position to the callback stored by setCardClickListener.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import feed.FeedItem;

import app.homecard.CardEventCallback;

/**
 * 显示同城
 */
public class NearbyLocationCard extends BaseCard implements View.OnClickListener {
    public CardEventCallback clickListener;


    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String cacheKey) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        int PAGE_ID = HomePageDataMgr.PAGE_ID;
        int dataCount = HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).size();
        // Positions outside 0 to dataCount - 1 return without binding; with 5 items, position 5 is
        // rejected.
        if (position < 0 || position > dataCount - 1)
            return;
        FeedItem item = (FeedItem) HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).get(position);
        View rootView = holder.itemView;
        // onClick reads currentItem, so it must be set during bind before any tap.
        currentItem = item;
        VideoNearbyHeaderCardHolder cardHolder = (VideoNearbyHeaderCardHolder) rootView.getTag();
        //此处需要绑定点击事件
        cardHolder.clickView.setOnClickListener(this);
        // The group is hidden again on every bind.
        cardHolder.group.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String cacheKey) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.bboogg, parent, false);
        rootView.setTag(R.id.aaaaoo, NearbyLocationCard.this);
        VideoNearbyHeaderCardHolder holder = new VideoNearbyHeaderCardHolder(rootView);
        return holder;
    }

    public static class VideoNearbyHeaderCardHolder extends RecyclerView.ViewHolder {
        public final View clickView;
        public final Group group;

        public VideoNearbyHeaderCardHolder(View itemView) {
            super(itemView);
            group = itemView.findViewById(R.id.aajjcc);
            clickView = itemView.findViewById(R.id.ffppkk);
            itemView.setTag(this);
        }
    }

    @Override
    public void setCardClickListener(CardEventCallback listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        int id = v.getId();
        // Only the view with id ffppkk raises the event; clicks from other views are ignored.
        if (id == R.id.ffppkk) {
            if (this.clickListener != null) {
                // Event code 21 is passed as a byte, together with the bound item and its position
                // field.
                this.clickListener.onCardEvent((byte) 21, this.currentItem, this.currentItem.position);
            }
        }
    }
}
