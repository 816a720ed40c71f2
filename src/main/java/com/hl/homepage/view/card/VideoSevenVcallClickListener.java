/*
 * Passes a tap on a VideoSevenVcallCard item, the frame captured from its video view and its list
 * position to the card's action callback, if one is set.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

public class VideoSevenVcallClickListener implements View.OnClickListener {
    public final VideoSevenVcallCard card;
    public final VideoSevenVcallCard.VideoSevenVcallCardHolder holder;
    public final GameItem bag;
    public final int position;

    public VideoSevenVcallClickListener(VideoSevenVcallCard card, VideoSevenVcallCard.VideoSevenVcallCardHolder holder, GameItem bag, int position) {
        this.card = card;
        this.holder = holder;
        this.bag = bag;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bitmap cover = holder.videoView.getCapture();
        // Only the callback check guards the call; the capture on the line above runs on every
        // tap.
        if (card.actionCallback != null) {
            card.actionCallback.onItemClicked(bag, cover, position);
        }
    }
}
