/*
 * Binds a finished-replay video card from the first GameItem of a feed item, then binds the card
 * footer. getLayoutType reports TYPE_REPLAY_END, the same type the holder applies to its view.
 * bindData validates the position and calls bindCommon. It fills the thumbnail, tag image, title
 * and video label only when the root view's tag is a ReplayEndVideoCardHolder and the item has at
 * least one game. bindFooter runs in every case that passes the position check.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import feed.FeedItem;

import app.homecard.ReplayCaptureClickListener;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;
import app.widget5.VideoLabelView;

import live.room.GameItem;

public class ReplayEndVideoCard extends BaseCard {

    @Override
    public int getLayoutType() {
        return TYPE_REPLAY_END;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String cacheKey) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        int PAGE_ID = HomePageDataMgr.PAGE_ID;
        int dataCount = HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).size();
        // With dataCount 6, positions 0 to 5 are bound.
        if (position < 0 || position > dataCount - 1)
            return;
        FeedItem item = (FeedItem) HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).get(position);
        View rootView = holder.itemView;
        bindCommon(rootView);
        Object tag = rootView.getTag();
        // currentItem is updated only inside this branch, so a view without the expected holder
        // tag keeps the previous value.
        if (tag != null && tag instanceof ReplayEndVideoCardHolder) {
            ReplayEndVideoCardHolder cardHolder = (ReplayEndVideoCardHolder) tag;
            currentItem = item;
            ArrayList<GameItem> gameItems = item.gameItems;
            if (gameItems != null && gameItems.size() > 0) {
                // Only the first game is shown; later entries are ignored.
                GameItem game = gameItems.get(0);
                cardHolder.thumbnailView.loadImage(game.downloadUrl, 0);
                // The tag image is loaded through CommonsSDK with a listener built from this card,
                // the game and the holder.
                CommonsSDK.loadTagImage(game.rawTag, new ReplayEndImageLoadListener(this, game, cardHolder));
                cardHolder.titleView.setAppText(game.sizeText);
                cardHolder.videoPlayerView.setVideoDataInfo(game);
                // Clicks go to a ReplayCaptureClickListener holding this card, the game and the
                // list position.
                rootView.setOnClickListener(new ReplayCaptureClickListener(this, game, position));
            }
        }
        // Runs whether or not the game fields were bound.
        this.bindFooter(cacheKey, item, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String cacheKey) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.aattxx, parent, false);
        rootView.setTag(R.id.aaaaoo, ReplayEndVideoCard.this);
        ReplayEndVideoCardHolder cardHolder = new ReplayEndVideoCardHolder(rootView);
        return cardHolder;
    }

    public static class ReplayEndVideoCardHolder extends RecyclerView.ViewHolder {
        public final SafeImageView thumbnailView;
        public final LMTextView titleView;
        public final BitmapSafeImageView actionButton;
        public VideoLabelView videoPlayerView;

        public ReplayEndVideoCardHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.ddaaxx);
            actionButton = itemView.findViewById(R.id.jjrrll);
            titleView = itemView.findViewById(R.id.jjnnss);
            videoPlayerView = itemView.findViewById(R.id.ffwwdd);
            applyCardType(itemView, TYPE_REPLAY_END);
            itemView.setTag(this);
        }
    }
}
