/*
 * Holds the NineBeamGiftPanel it was created for, and setData installs a new one on the user-list
 * adapter on each call.
 */
package app.dorlatra.ui;

import app.homepage.card.GiftTopAdapter;

public class NineBeamUserListener implements GiftTopAdapter.GiftTopListener {

    public final NineBeamGiftPanel panel;

    public NineBeamUserListener(NineBeamGiftPanel panel) {
        this.panel = panel;
    }

}
