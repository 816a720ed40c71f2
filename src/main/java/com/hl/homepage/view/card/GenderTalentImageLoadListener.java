/*
 * Shows or hides the cover image of a VideoGenderTalentCard holder when an image load ends. A
 * loaded bitmap is shown only when the loaded url equals the item's rawTag; a failure, a null
 * bitmap or a different url hides the cover.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import live.room.GameItem;

import app.chat6.StateHolder;

public class GenderTalentImageLoadListener implements ImageUtils.ImageLoadListener {
    public final GameItem item;
    public final VideoGenderTalentCard.VideoGenderTalentCardHolder holder;

    public GenderTalentImageLoadListener(VideoGenderTalentCard card, GameItem dataItem, VideoGenderTalentCard.VideoGenderTalentCardHolder holder) {
        this.item = dataItem;
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
        holder.coverView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap resource) {
        // Comparing with rawTag keeps a bitmap from any other url off this cover, and the else
        // branch clears a cover left visible from earlier.
        if (resource != null && url.equals(item.rawTag)) {
            holder.coverView.setVisibility(View.VISIBLE);
            holder.coverView.setImageBitmap(resource);
        } else {
            holder.coverView.setVisibility(View.GONE);
        }
    }
}
