/*
 * Click handler for a SocialBeamVideoCard row. On tap it grabs the cover's current bitmap and
 * passes it, together with the video and the position captured at bind time, to the card's
 * clickCallback.
 */
package com.hl.user.social.card;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

public class VideoClickListener implements View.OnClickListener {
    public final SocialBeamVideoCard card;
    public final SocialBeamVideoCard.VideoSevenVcallCardHolder holder;
    public final GameItem video;
    public final int position;

    public VideoClickListener(SocialBeamVideoCard card, SocialBeamVideoCard.VideoSevenVcallCardHolder holder, GameItem video, int position) {
        this.card = card;
        this.holder = holder;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bitmap res = holder.player.getCapture();

        // The callback is read at click time, so the tap does nothing while it is null.
        if (card.clickCallback != null) {
            card.clickCallback.onItemClicked(video, res, position);
        }
    }
}
