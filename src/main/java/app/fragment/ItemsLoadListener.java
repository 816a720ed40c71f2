/*
 * When the gift bag finishes loading, this stores the loaded list on the gift panel and asks the
 * panel to redraw its gifts from it.
 */
package app.fragment;

import app.chat.send.GiftPanelFragment;
import app.gift.lifecycle.GiftBagPresenter;

import java.util.List;

public final class ItemsLoadListener implements GiftBagPresenter.ResultCallback {
    public final GiftPanelFragment owner;

    @Override
    public final void onBagLoaded(List items) {
        GiftPanelFragment panel = this.owner;
        panel.gifts = items;
        panel.refreshGifts();
    }

    public ItemsLoadListener(GiftPanelFragment owner) {
        this.owner = owner;
    }
}
