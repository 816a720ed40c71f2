/*
 * Passes a click on a VideoFollowRecommendCard item to the card's callback through onItemClicked,
 * giving the item and position captured at construction and a null bitmap. When the card has no
 * callback at click time, nothing happens.
 */
package app.homecard;

import android.view.View;

import com.hl.homepage.view.card.VideoFollowRecommendCard;

import live.room.GameItem;

public class VideoFollowRecommendClickListener implements View.OnClickListener {

    public final int position;
    public final GameItem bag;
    public final VideoFollowRecommendCard card;

    public VideoFollowRecommendClickListener(VideoFollowRecommendCard card, GameItem bag, int position) {
        this.card = card;
        this.bag = bag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.card.callback != null) {
            this.card.callback.onItemClicked(this.bag, null, this.position);
        }
    }

}
