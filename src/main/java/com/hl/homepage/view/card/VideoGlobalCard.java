/*
 * Binds one home-page feed entry to a card that shows a video image, a time label, a size text, an
 * optional channel line and a label view, and builds its view holder. The pattern matches the
 * other card: createCard tags the root view with this card, and the holder stores itself as the
 * plain tag that bindCard reads back. Here the whole card is clickable, and the entry's item list
 * is checked before use. The value returned by getStyleColor is the same one the holder passes to
 * applyColor.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;
import app.widget5.FrescoImageView;
import app.widget5.VideoLabelView;

import app.dispatch.ChatHelper;

import app.util2.ChatUtils;

import app.bridge2.FollowConstants;

import feed.FeedItem;

import live.room.GameItem;

public class VideoGlobalCard extends BaseCard {

    @Override
    public void bindCard(RecyclerView.ViewHolder holder, int position, Context context, String pageKey) {
        if (holder == null || holder.itemView == null || context == null) return;

        HomePageDataMgr dataManager = HomePageDataMgr.Holder.INSTANCE;
        // Last valid index; an empty list gives -1, so no position passes.
        int maxIdx = dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).size() - 1;
        if (position < 0 || position > maxIdx) return;

        FeedItem feedData = dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).get(position);
        View itemView = holder.itemView;
        applyStyle(itemView);

        // Updated even if the tag check below fails.
        currentItem = feedData;

        Object tagObj = itemView.getTag();
        if (tagObj != null && tagObj instanceof VideoGlobalCardHolder) {
            // Uses the inherited callback field and notifies before any child view is filled.
            if (callback != null) callback.onItemBound(feedData, position);

            VideoGlobalCardHolder vh = (VideoGlobalCardHolder) tagObj;

            // A null or empty item list leaves the child views with whatever a recycled holder
            // last showed, but notifyBound still runs.
            if (feedData.items != null && feedData.items.size() > 0) {
                GameItem gameItem = feedData.items.get(0);

                vh.videoPlayer.setType(2);

                // The image info comes from ChatHelper with the video view and true passed in. Its
                // url, source type and timestamp are overwritten before it is applied.
                FrescoImageView.ImageInfo2 imageInfo = ChatHelper.setImageFailure(vh.videoPlayer, true);
                imageInfo.url = createVideoInfo(gameItem);
                // One-based position: position 2 becomes 3.
                imageInfo.sourceType = position + 1;
                imageInfo.timestamp = System.currentTimeMillis();

                vh.videoPlayer.setImageSource(imageInfo, null);

                // The title is cleared on every bind, so a recycled view keeps no old text.
                vh.titleText.setAppText("");
                // createTime is cast to int before it is passed to the time label.
                FollowConstants.setTimeLabel(vh.followIcon, (int) gameItem.createTime);
                vh.rootOverlay.setVisibility(View.GONE);

                vh.subtitleText.setAppText(gameItem.sizeText);

                // Recycled views need both branches; a null or empty channel hides the line.
                if (!TextUtils.isEmpty(gameItem.channel)) {
                    vh.descText.setVisibility(View.VISIBLE);
                    vh.descText.setAppText(gameItem.channel);
                } else {
                    vh.descText.setVisibility(View.GONE);
                }

                vh.videoInfo.setVideoDataInfo(gameItem);

                // A new listener on each bind replaces the previous one, so a recycled view opens
                // the item it now shows.
                itemView.setOnClickListener(new VideoGlobalClickListener(this, vh, gameItem, position));
            }

        }
        notifyBound(pageKey, feedData, position);
    }

    @Override
    public int getStyleColor() {
        // Returns the value from ChatUtils.getBubbleMaxWidth, the same value the holder passes to
        // applyColor.
        return ChatUtils.getBubbleMaxWidth();
    }

    @Override
    public RecyclerView.ViewHolder createCard(ViewGroup parent, int viewType, Context context, String pageKey) {
        View view = LayoutInflater.from(context).inflate(R.layout.aahhpp, parent, false);
        view.setTag(R.id.aaaaoo, this);
        return new VideoGlobalCardHolder(view);
    }

    public static class VideoGlobalCardHolder extends RecyclerView.ViewHolder {
        public final FrescoImageView videoPlayer;
        public final View rootOverlay;
        public final BitmapSafeImageView followIcon;
        public final LMTextView titleText;
        public final LMTextView subtitleText;
        public final LMTextView descText;
        public final VideoLabelView videoInfo;

        public VideoGlobalCardHolder(View itemView) {
            super(itemView);

            this.videoPlayer = itemView.findViewById(R.id.ddaaxx);
            this.rootOverlay = itemView.findViewById(R.id.ffqqzz);
            this.followIcon = itemView.findViewById(R.id.jjnnmm);
            this.titleText = itemView.findViewById(R.id.jjnnnn);
            this.subtitleText = itemView.findViewById(R.id.ffrraa);
            this.descText = itemView.findViewById(R.id.ffrrbb);
            this.videoInfo = itemView.findViewById(R.id.ffwwdd);

            // Applies the same value that getStyleColor returns, instead of DEFAULT_COLOR as in
            // the other card.
            BaseCard.applyColor(itemView, ChatUtils.getBubbleMaxWidth());
            itemView.setTag(this);
        }
    }
}
