/*
 * Shows or hides a holder's badge image when an image load ends. The badge appears only when a
 * non-null bitmap arrived for the item's rawTag URL and the item has no count; a failed load and
 * every other outcome hide it.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import com.hl.live.utils.classload.ImageUtils;
import live.room.GameItem;

// 简单的图片加载监听器
public class ImageLoadCallback implements ImageUtils.ImageLoadListener {
    public final GameItem bag;
    public final VideoFollowRecommendCard.VideoFollowRecommendCardHolder holder;

    public ImageLoadCallback(VideoFollowRecommendCard card, GameItem bag, VideoFollowRecommendCard.VideoFollowRecommendCardHolder holder) {
        this.bag = bag;
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(String imageUrl, View loadingView, StateHolder loadingState) {
        holder.badgeView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadComplete(String imageUrl, View loadingView, Bitmap mainBMP) {
        // Comparing the loaded URL with bag.rawTag drops any load whose URL is not this item's, so
        // a result for a different URL never sets the badge.
        if (mainBMP != null && imageUrl.equals(bag.rawTag) && !bag.hasCount()) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setImageBitmap(mainBMP);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
    }

}
