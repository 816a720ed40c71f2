/*
 * Binds a home-page feed entry that carries a list to a leaderboard carousel. bindViewHolder
 * range-checks the position and stores the entry as currentItem. Only when the view's tag is a
 * WorldLeaderBoardHolder does it call onItemBound and hand the entry's data, cast to a raw List,
 * to the NoticeCarousel. createViewHolder inflates the layout and tags the view with this card and
 * with the holder.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import app.homecard.CardEventCallback;
import feed.FeedItem;
import app.notice.NoticeCarousel;

import java.util.List;

public class WorldLeaderBoardCard extends HomeCommonCard {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderObj, int position, Context context, String dataKey) {
        if (holderObj == null || holderObj.itemView == null || context == null) {
            return;
        }
        int size = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).size();
        if (position < 0 || position > size - 1) {
            return;
        }
        // 设置viewholder数据
        FeedItem feed = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).get(position);
        View view = holderObj.itemView;
        currentItem = feed;
        Object holder = view.getTag();
        if (holder instanceof WorldLeaderBoardCard.WorldLeaderBoardHolder) {
            if (actionCallback != null) {
                actionCallback.onItemBound(feed,position);
            }
            WorldLeaderBoardCard.WorldLeaderBoardHolder leaderBoardHolder = (WorldLeaderBoardCard.WorldLeaderBoardHolder) holder;
            // feed.data must be a List or null, since any other type throws ClassCastException
            // here; a null or empty list skips setData, so the carousel keeps whatever data it
            // already had.
            List tagList = (List) feed.data;
            if (tagList != null && tagList.size() > 0) {
                leaderBoardHolder.leaderBoardView.setData(tagList);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String dataKey) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.hhuu, parent, false);
        itemView.setTag(R.id.aaaaoo, this);
        return new WorldLeaderBoardHolder(itemView);
    }

    /**
     * Discards the callback, so calling setListener has no effect on this card.
     */
    @Override
    public void setListener(CardEventCallback callback) {}

    public static class WorldLeaderBoardHolder extends HomeCommonCard.HomeCommonCardHolder {
        public NoticeCarousel leaderBoardView;
        public WorldLeaderBoardHolder(View view) {
            super(view);
            leaderBoardView = view.findViewById(R.id.kkbbss);
            // 设置tag
            view.setTag(this);
        }
    }
}
