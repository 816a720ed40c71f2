/*
 * Passes a tap on a VideoGlobalCard item to the card's actionCallback, together with a capture
 * from the holder's video player and the position fixed at construction.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

import app.homecard.CardActionCallback;

public class VideoGlobalClickListener implements View.OnClickListener {
    // ✅ 所有字段显式final修饰
    public final VideoGlobalCard card;
    public final VideoGlobalCard.VideoGlobalCardHolder holder;
    public final GameItem item;
    public final int position;

    // ✅ 构造器必须初始化所有final字段
    public VideoGlobalClickListener(
            VideoGlobalCard card,
            VideoGlobalCard.VideoGlobalCardHolder holder,
            GameItem item,
            int position
    ) {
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
        CardActionCallback callback = card.actionCallback;
        // A null callback ignores the tap.
        if (callback != null) {
            callback.onItemClicked(item, bitmap, position);
        }
    }
}
