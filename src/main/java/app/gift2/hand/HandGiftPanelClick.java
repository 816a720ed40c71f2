/*
 * Click listener that resets the item panel belonging to the owner reached through the business's
 * giftHost. Nothing happens when there is no host or the owner has no panel.
 */
package app.gift2.hand;

import android.view.View;

import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import app.live.room.RoomLevelPresenterContract;
import app.fragment.HandGiftHostAdapter;
import app.handgift.HandGiftHost;

public class HandGiftPanelClick implements View.OnClickListener {
    public final HandGiftBusiness business;

    public HandGiftPanelClick(HandGiftBusiness holder) {
        this.business = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        HandGiftHost giftHost = this.business.giftHost;
        if (giftHost != null) {
            // The cast requires giftHost to be a HandGiftHostAdapter; any other HandGiftHost would
            // throw ClassCastException here.
            RoomLevelPresenterContract levelPresenter = ((HandGiftHostAdapter) giftHost).owner.itemPanel;
            if (levelPresenter != null) {
                levelPresenter.reset();
            }
        }
    }
}
