/*
 * Reports a tap on a VideoGenderTalentCard tile to the card's action callback, along with a bitmap
 * taken from the tapped cover.
 */
package app.homecard;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.homepage.view.card.VideoGenderTalentCard;

import live.room.GameItem;

import app.widget5.FrescoImageView;

public class VideoTalentClickListener implements View.OnClickListener {

    public final VideoGenderTalentCard card;

    public final GameItem gameItem;

    public final int position;

    @Override
    public void onClick(View view) {
        // The listener must be set on a FrescoImageView, because the clicked view is cast to one,
        // and the capture is taken even when no callback is set.
        Bitmap capture = ((FrescoImageView) view).getCapture();
        CardActionCallback callback = this.card.getActionCallback();
        if (callback != null) {
            callback.onItemClicked(this.gameItem, capture, this.position);
        }
    }

    public VideoTalentClickListener(VideoGenderTalentCard videoGenderTalentCard, GameItem gameItem, int position) {
        this.card = videoGenderTalentCard;
        this.gameItem = gameItem;
        this.position = position;
    }
}
