/*
 * Holds the GiftPanelView it was created for and declares no methods of its own.
 */
package app.gift;

/**
 * 为GiftPanelView实现SendGiftClickListener
 */
public class OptionCallback implements SendGiftView.SendGiftClickListener {

    public final GiftPanelView owner;

    public OptionCallback(GiftPanelView owner) {
        this.owner = owner;
    }
}
