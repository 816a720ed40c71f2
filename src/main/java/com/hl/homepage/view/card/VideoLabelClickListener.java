/*
 * Sends a tap on a label video card to the card's action callback, together with the item, its
 * position and the frame captured from the holder's video view at click time.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

public class VideoLabelClickListener implements View.OnClickListener {
    public final VideoLabelCard card;
    public final VideoLabelCard.VideoFeatureCardHolder holder;
    public final GameItem bag;
    public final int position;

    public VideoLabelClickListener(VideoLabelCard card, VideoLabelCard.VideoFeatureCardHolder holder, GameItem bag, int position) {
        this.card = card;
        this.holder = holder;
        this.bag = bag;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bitmap cover = holder.videoView.getCapture();
        // A null callback makes the tap a no-op, though the frame is still captured.
        if (card.actionCallback != null) {
            card.actionCallback.onItemClicked(bag, cover, position);
        }
    }
}
