/*
 * Provides a home-page card type that inflates its layout and binds no content. createViewHolder
 * tags the view with this card and builds a holder that tags the view with itself; bindViewHolder
 * only checks its inputs, looks up the feed item and records it in feedItem.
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

/**
 * 占位卡片，不展示具体内容
 */
public class RecommendPlaceholderCard extends HomeCommonCard {
    /**
     * Ignores the callback, since this card raises no events.
     */
    @Override
    public void setListener(CardEventCallback listener) {

    }

    /**
     * 显示一个假卡片，用于占位，不展示具体内容
     */
    public static class RecommendPlaceholderHolder extends HomeCommonCard.HomeCommonCardHolder {
        public RecommendPlaceholderHolder(View v) {
            super(v);
            // 不需要初始化任何视图组件，因为这是一个空卡片
            v.setTag(this);
        }
    }



    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String tabKey) {
        // A missing holder, item view or context ends the bind before feedItem changes.
        if(holder == null || holder.itemView == null || context == null){
            return;
        }

        // current is the last valid index; an empty list gives -1, which rejects every position
        // and leaves feedItem as it was.
        int current = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey).size() - 1;
        if(position < 0 || position > current){
            return;
        }

        FeedItem dataItem = (FeedItem)HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey).get(position);
        // 获取Holder
        View itemView = holder.itemView;
        feedItem = dataItem;
        if(itemView.getTag() instanceof RecommendPlaceholderHolder) {
            // 因为这是一个空卡片，不需要绑定任何数据或监听器
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String tabKey) {
        View view = LayoutInflater.from(context).inflate(R.layout.hhxx, parent, false);
        // R.id.aaaaoo stores this card on the view, separate from the plain tag the holder sets to
        // itself.
        view.setTag(R.id.aaaaoo,this);
        // 创建并返回空卡片的RecyclerView.ViewHolder
        return new RecommendPlaceholderHolder(view);


    }


}
