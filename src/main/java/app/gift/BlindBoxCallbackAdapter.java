/*
 * Bridges blind-box events to the owning GiftPanelView. The blind-box click listeners cast their
 * listener to this type and call invokeAction, which calls the panel's progressListener as
 * ErrorHandler.ActionCallback.onAction when one is set.
 */
package app.gift;

import app.chat.send.ErrorHandler;

/**
 * 适配GiftPanelView实现BlindBoxLayoutListener
 */
public class BlindBoxCallbackAdapter implements BlindBoxView.BlindBoxLayoutListener {

    public final GiftPanelView owner;

    public BlindBoxCallbackAdapter(GiftPanelView owner) {
        this.owner = owner;
    }

    public void invokeAction() {
        if (owner.progressListener != null) {
            ((ErrorHandler.ActionCallback) owner.progressListener).onAction();
        }
    }
}
