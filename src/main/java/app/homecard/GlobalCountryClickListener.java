/*
 * Opens the live player for a room tapped on the global country card, and then reports the tap
 * through the card's action callback.
 */
package app.homecard;

import android.content.Context;
import android.view.View;

import app.ui7.HomePageApi;

import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCountryCard;

import live.room2.LiveRoomFragment;

import live.room.GameItem;

public class GlobalCountryClickListener implements View.OnClickListener {

    public final GlobalCountryCard card;

    public final GameItem gameItem;

    public final int position;

    @Override
    public void onClick(View view) {
        GameItem gameItem = this.gameItem;
        // A null room makes the tap do nothing, including no callback.
        if (gameItem != null) {
            Context context = this.card.context;
            BaseCard baseCard = this.card;
            // The player gets launch type 31 and the card's x and y. The callback runs only after
            // this call returns, and it gets no capture bitmap.
            LiveRoomFragment.startLivePlayerWithLaunchType(context, gameItem, new HomePageApi(), null, 31, -1, baseCard.x, baseCard.y);
            CardActionCallback callback = this.card.getActionCallback();
            if (callback != null) {
                callback.onItemClicked(this.gameItem, null, this.position);
            }
        }
    }

    public GlobalCountryClickListener(GlobalCountryCard globalCountryCard, GameItem gameItem, int position) {
        this.card = globalCountryCard;
        this.gameItem = gameItem;
        this.position = position;
    }
}
