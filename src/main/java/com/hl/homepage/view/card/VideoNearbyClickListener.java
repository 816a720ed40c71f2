/*
 * Passes a tap on a VideoNearbyCard item to the card's actionCallback, together with a capture
 * from the holder's video view and the position fixed at construction.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

import app.homecard.CardActionCallback;

public class VideoNearbyClickListener implements View.OnClickListener {
    public final VideoNearbyCard card;
    public final VideoNearbyCard.VideoNearbyCardHolder holder;
    public final GameItem item;
    public final int position;

    public VideoNearbyClickListener(VideoNearbyCard card, VideoNearbyCard.VideoNearbyCardHolder holder,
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
        Bitmap bitmap = holder.videoView.getCapture();
        CardActionCallback listener = card.actionCallback;
        // A null callback ignores the tap.
        if (listener != null) {
            listener.onItemClicked(item, bitmap, position);
        }
    }
}
