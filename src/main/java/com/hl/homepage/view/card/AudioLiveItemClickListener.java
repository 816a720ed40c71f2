/*
 * Handles a tap on an audio live item. It grabs the current frame from the holder's audio player
 * and passes that frame, the item and its list position to the card's action callback.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

public class AudioLiveItemClickListener implements View.OnClickListener {
    public final AudioLiveItemCard card;
    public final AudioLiveItemCard.AudioLiveItemCardHolder holder;
    public final GameItem bag;
    public final int position;

    public AudioLiveItemClickListener(AudioLiveItemCard card, AudioLiveItemCard.AudioLiveItemCardHolder holder, GameItem bag, int position) {
        this.card = card;
        this.holder = holder;
        this.bag = bag;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The frame is captured before the callback check, so it is taken on every tap even when
        // no callback is set.
        Bitmap iconBMP = holder.audioPlayer.getCapture();
        if (card.getActionCallback() != null) {
            card.getActionCallback().onItemClicked(bag, iconBMP, position);
        }
    }
}
