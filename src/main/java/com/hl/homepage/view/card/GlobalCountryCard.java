/*
 * Binds a feed entry as a country card: the first GameItem supplies the name text and a flag
 * image, and a click listener on the flag carries that item and its position. The holder fixes the
 * root height to ChatUtils.getIconSize(), the same value getItemHeight returns, so the two stay in
 * step. Each bind stores the item view, the entry and the context in fields, then calls
 * reportCardShow for every in-range position, even when no game item was shown.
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

import java.util.ArrayList;

import feed.FeedItem;
import app.homecard.GlobalCountryClickListener;
import live.room.GameItem;
import app.util2.ChatUtils;
import app.widget5.FrescoImageView;

public class GlobalCountryCard extends BaseCard {
    /**
     * Context from the most recent bind; it is null until the first bind and is replaced on every
     * later one.
     */
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, Context context, String key) {
        if (h == null || h.itemView == null || context == null) {
            return;
        }
        int size = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).size();
        // Only indexes 0 to size - 1 pass; an empty list returns for every position.
        if ((position >= 0 && position <= size - 1) == false) {
            return;
        }

        FeedItem item = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).get(position);
        View itemView = h.itemView;
        // These fields are set before the tag check, so they reflect this position even when the
        // view holds no GlobalCountryCardHolder.
        setItemView(itemView);
        currentItem = item;
        this.context = context;

        Object tag = itemView.getTag();
        if (tag != null && tag instanceof GlobalCountryCardHolder) {
            GlobalCountryCardHolder FeedCard = (GlobalCountryCardHolder) itemView.getTag();
            ArrayList<GameItem> dataList = item.gameItems;
            // Only the first game item is used; with a null or empty list the views keep whatever
            // a previous binding set.
            if (dataList != null && dataList.size() > 0) {
                GameItem card = dataList.get(0);
                FeedCard.nameText.setAppText(card.sizeText);
                FrescoImageView.ImageInfo2 imageInfo = new FrescoImageView.ImageInfo2();
                imageInfo.url = BaseCard.getImageUrl(card);
                // The timestamp is taken fresh on each bind, so the same URL bound twice gets two
                // different values.
                imageInfo.timestamp = System.currentTimeMillis();
                FeedCard.flagImage.setImageSource(imageInfo, null);
                FeedCard.flagImage.setOnClickListener(new GlobalCountryClickListener(this, card, position));
            }
        }
        reportCardShow(key, item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position, Context context, String key) {
        View view = LayoutInflater.from(context).inflate(R.layout.aahhnn, viewGroup, false);
        view.setTag(R.id.aaaaoo, this);
        return new GlobalCountryCardHolder(view);
    }

    public static class GlobalCountryCardHolder extends RecyclerView.ViewHolder {
        public final LMTextView nameText;
        public final FrescoImageView flagImage;

        public GlobalCountryCardHolder(View root) {
            super(root);
            nameText = root.findViewById(R.id.iiqqkk);
            flagImage = root.findViewById(R.id.ddaaxx);
            // The height is fixed once when the holder is created, not on each bind.
            setViewHeight(root, ChatUtils.getIconSize());
            root.setTag(this);
        }
    }

    @Override
    public int getItemHeight() {
        return ChatUtils.getIconSize();
    }
}
