/*
 * Passes a tap on a VideoGameCard item to the card's action callback, together with a capture from
 * the holder's video player and the position fixed at construction.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

import app.homecard.CardActionCallback;

public class VideoGameClickListener implements View.OnClickListener {
    public final VideoGameCard card;
    public final VideoGameCard.VideoGameCardHolder holder;
    public final GameItem item;
    public final int position;

    public VideoGameClickListener(VideoGameCard card, VideoGameCard.VideoGameCardHolder holder,
                                  GameItem item, int position) {
        this.card = card;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The capture is taken before the callback is checked, so it is taken even when no
        // callback is set.
        Bitmap bitmap = holder.videoPlayer.getCapture();
        CardActionCallback listener = card.getActionCallback();
        // A null callback ignores the tap.
        if (listener != null) {
            listener.onItemClicked(item, bitmap, position);
        }
    }
}
