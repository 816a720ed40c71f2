/*
 * Binds a selection card in the home feed. bindItem fetches the entry for the position, marks
 * selectedView as selected and enabled, and attaches three click listeners, each of which receives
 * this card and the holder. The holder is read back from the view tag set in its constructor, and
 * setDataListener stores a callback in dataListener.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.homecard.CardEventCallback;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class VideoNearBySelectCard extends BaseCard {

    public CardEventCallback dataListener;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Context context, String dataSource) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        int marker = HomePageDataMgr.initMarker;
        HomePageDataMgr instance = HomePageDataMgr.Companion.instance;
        int size = instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataSource).size();
        // Positions outside the list return before anything is bound, including currentItem.
        if (position < 0 || position > size - 1) {
            return;
        }

        FeedItem feedItem = (FeedItem) instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataSource).get(position);
        // Expects the view's tag to be the VideoNearBySelectCardHolder that its constructor sets.
        VideoNearBySelectCardHolder nearBySelectCardHolder = (VideoNearBySelectCardHolder) holder.itemView.getTag();
        // selectedView is reset to selected and enabled on every bind.
        nearBySelectCardHolder.selectedView.setSelected(true);
        nearBySelectCardHolder.selectedView.setEnabled(true);
        nearBySelectCardHolder.secondButton.setOnClickListener(new VideoNearBySelectClickListener(this, nearBySelectCardHolder));
        nearBySelectCardHolder.firstButton.setOnClickListener(new NearBySelectClickListener2(this, nearBySelectCardHolder));
        // Only the selectedView listener is given the data source.
        nearBySelectCardHolder.selectedView.setOnClickListener(new NearBySelectClickListener(this, nearBySelectCardHolder, dataSource));
        // Unlike the other feed cards here, no onItemBound call follows.
        currentItem = feedItem;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context, String str) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.aattvv, parent, false);
        inflate.setTag(R.id.aaaaoo, this);
        return new VideoNearBySelectCardHolder(inflate);
    }

    @Override
    public void setDataListener(CardEventCallback cardEventCallback) {
        this.dataListener = cardEventCallback;
    }

    public static class VideoNearBySelectCardHolder extends RecyclerView.ViewHolder {
        public LMTextView firstButton;

        public final LMTextView selectedView;
        public LMTextView secondButton;

        public VideoNearBySelectCardHolder(View view) {
            super(view);
            this.selectedView = (LMTextView) view.findViewById(R.id.ffppmm);
            this.firstButton = (LMTextView) view.findViewById(R.id.iippjj);
            this.secondButton = (LMTextView) view.findViewById(R.id.jjaaoo);
            view.setTag(this);
        }
    }
}
