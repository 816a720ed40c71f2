/*
 * Binds one home-feed entry to a video game card with a preview, label, title, description and an
 * optional media image. createCard inflates the layout and builds VideoGameCardHolder, which tags
 * itself onto the root view. bindCard gets the FeedItem from HomePageDataMgr by page key and
 * position, then fills the holder from the first GameItem. Both the holder constructor and the
 * applyStyle override color only the overlay view, using the same ChatUtils value that
 * getStyleColor returns. This card sets currentItem but never calls notifyBound.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;

import app.util2.ChatUtils;

import app.util8.DisplayUtils;

import app.vcall.ninebeam.VcallUtils;

import feed.FeedItem;

import live.room.GameItem;

public class VideoGameCard extends BaseCard {

    @Override
    public void bindCard(RecyclerView.ViewHolder holder, int position, Context context, String pageKey) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        HomePageDataMgr dataManager = HomePageDataMgr.Holder.INSTANCE;
        int maxIdx = dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).size() - 1;
        // maxIdx is -1 for an empty list, so any position returns here and nothing is drawn.
        if (position < 0 || position > maxIdx) {
            return;
        }

        FeedItem feedData = dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).get(position);
        View root = holder.itemView;
        applyStyle(root);

        Object tagObj = root.getTag();
        if (tagObj != null && tagObj instanceof VideoGameCardHolder) {
            // currentItem changes only when the view carries this card's holder.
            currentItem = feedData;
            VideoGameCardHolder vh = (VideoGameCardHolder) tagObj;
            GameItem gameItem = feedData.items.get(0);

            FrescoImageView.ImageInfo2 imgInfo = new FrescoImageView.ImageInfo2();
            imgInfo.url = createVideoInfo(gameItem);
            imgInfo.sourceType = position + 1;
            imgInfo.timestamp = System.currentTimeMillis();

            vh.videoPlayer.setIsVisibleToUser(isVisibleToUser());
            vh.videoPlayer.setImageSource(imgInfo, null);

            vh.videoInfo.setVideoDataInfo(gameItem);
            vh.titleText.setAppText(gameItem.sizeText);

            // The title's start margin is 8dp when the media image is hidden and 1dp when it is
            // shown. This reads mediaView's visibility as left by the layout or the previous bind,
            // because this item's visibility is set further down.
            if (vh.titleText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.titleText.getLayoutParams();
                lp.setMarginStart(DisplayUtils.dpToPx(vh.mediaView.getVisibility() == View.GONE ? 8f : 1f));
                vh.titleText.setLayoutParams(lp);
            }

            // A null or empty channel shows a fixed string resource instead.
            if (!TextUtils.isEmpty(gameItem.channel)) {
                vh.descText.setAppText(gameItem.channel);
            } else {
                VcallUtils.setTextFromId(R.string.ddvvrr, vh.descText);
            }

            // The media image is shown and loaded only when rawTag has text, and hidden otherwise,
            // so a recycled view never keeps an old image visible.
            if (!TextUtils.isEmpty(gameItem.rawTag)) {
                vh.mediaView.setVisibility(View.VISIBLE);
                vh.mediaView.loadImage(gameItem.rawTag, 0);
            } else {
                vh.mediaView.setVisibility(View.GONE);
            }

            // The listener receives the holder, item and position of this bind.
            root.setOnClickListener(new VideoGameClickListener(this, vh, gameItem, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createCard(ViewGroup parent, int viewType, Context context, String pageKey) {
        View v = LayoutInflater.from(context).inflate(R.layout.aaggoo, parent, false);
        v.setTag(R.id.aaaaoo, this);
        return new VideoGameCardHolder(v);
    }

    public static class VideoGameCardHolder extends RecyclerView.ViewHolder {
        public final FrescoImageView videoPlayer;
        public final VideoLabelView videoInfo;
        public final LMTextView titleText;
        public final LMTextView descText;
        public final ServerImageView mediaView;
        public final View rootOverlay;

        public VideoGameCardHolder(View rootView) {
            super(rootView);
            this.rootOverlay = rootView.findViewById(R.id.aarrzz);
            this.videoPlayer = rootView.findViewById(R.id.hhssii);
            this.videoInfo = rootView.findViewById(R.id.ffwwdd);
            this.titleText = rootView.findViewById(R.id.jjaaww);
            this.descText = rootView.findViewById(R.id.jjaayy);
            this.mediaView = rootView.findViewById(R.id.jjrrll);

            // Only the overlay is colored here, not the whole root view.
            BaseCard.applyColor(rootOverlay, ChatUtils.getVideoHeight());
            rootView.setTag(this);
        }
    }

    @Override
    public void applyStyle(View rootView) {
        if (rootView == null) return;
        Object tag = rootView.getTag();
        if (!(tag instanceof VideoGameCardHolder)) return;
        BaseCard.applyColor(((VideoGameCardHolder) tag).rootOverlay, ChatUtils.getVideoHeight());
    }

    @Override
    public int getStyleColor() {
        return ChatUtils.getVideoHeight();
    }
}
