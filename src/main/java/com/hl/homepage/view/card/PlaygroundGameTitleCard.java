/*
 * Binds a section title card whose feed item carries the title as a plain String. bindData
 * validates the position and records currentItem. It then sets the text on the title view of the
 * holder read from the root view's plain tag, which the holder constructor stores.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import feed.FeedItem;

public class PlaygroundGameTitleCard extends HomeCommonCard {

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String cacheKey) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        int PAGE_ID = HomePageDataMgr.PAGE_ID;
        int dataCount = HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).size();
        // With dataCount 2, only positions 0 and 1 are bound.
        if (position < 0 || position > dataCount - 1)
            return;
        FeedItem item = (FeedItem) HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).get(position);
        View rootView = holder.itemView;
        currentItem = item;
        // Any data that is not a String, including null, leaves the title unchanged.
        if (null == item || null == item.data || !(item.data instanceof String)) {
            return;
        }
        PlaygroundGameTitleHolder cardHolder = (PlaygroundGameTitleHolder) rootView.getTag();
        // Reads from currentItem, which was set to item just above.
        cardHolder.titleView.setAppText((String)currentItem.data);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String cacheKey) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.aarrnn, parent, false);
        rootView.setTag(R.id.aaaaoo, PlaygroundGameTitleCard.this);
        PlaygroundGameTitleHolder cardHolder = new PlaygroundGameTitleHolder(rootView);
        return cardHolder;
    }

    public static class PlaygroundGameTitleHolder extends RecyclerView.ViewHolder {
        public LMTextView titleView;

        public PlaygroundGameTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iikkjj);
            itemView.setTag(this);
        }
    }
}
