/*
 * Forwards a tap on a VideoRecentlyCard tile to the card's callback with the room and its
 * position, passing no capture bitmap.
 */
package app.homecard;

import android.view.View;

import com.hl.homepage.view.card.VideoRecentlyCard;

import live.room.GameItem;

public class VideoRecentlyClickListener implements View.OnClickListener {

    public final VideoRecentlyCard card;

    public final GameItem gameItem;

    public final int position;

    @Override
    public void onClick(View view) {
        // With no callback set, the tap does nothing.
        CardActionCallback callback = this.card.callback;
        if (callback != null) {
            callback.onItemClicked(this.gameItem, null, this.position);
        }
    }

    public VideoRecentlyClickListener(VideoRecentlyCard videoRecentlyCard, GameItem gameItem, int position) {
        this.card = videoRecentlyCard;
        this.gameItem = gameItem;
        this.position = position;
    }
}
