/*
 * Relays a gift-card click two levels up. The card's listener is cast to ActionHolderCallback to
 * reach its GiftPanelView, and that panel's progressListener, cast to ErrorHandler.ActionCallback,
 * gets onAction. A null at either level ends the click without effect.
 */
package app.gift;

import android.view.View;

import app.chat.send.ErrorHandler;

public class PopupActionListener implements View.OnClickListener {

    public final GiftCardView owner;

    public PopupActionListener(GiftCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        GiftCardView.GiftCardClickListener listener = owner.listener;
        if (listener != null) {
            GiftPanelView.OnGiftProgressListener dialog = ((ActionHolderCallback) listener).owner.progressListener;
            if (dialog != null) {
                ((ErrorHandler.ActionCallback) dialog).onAction();
            }
        }
    }
}
