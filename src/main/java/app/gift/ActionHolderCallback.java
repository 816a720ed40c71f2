/*
 * Carries a GiftPanelView; PopupActionListener casts a card's listener to this type to reach that
 * panel's progressListener.
 */
package app.gift;

/**
 * 为GiftPanelView实现GiftCardClickListener
 */
public class ActionHolderCallback implements GiftCardView.GiftCardClickListener {

    public final GiftPanelView owner;

    public ActionHolderCallback(GiftPanelView owner) {
        this.owner = owner;
    }
}
