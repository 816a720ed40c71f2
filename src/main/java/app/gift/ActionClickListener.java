/*
 * Relays a tap to the owner GiftProgressView: if its progressListener is set, the listener is cast
 * to ErrorHandler.ActionCallback and its onAction runs.
 */
package app.gift;

import android.view.View;

import app.chat.send.ErrorHandler;

public class ActionClickListener implements View.OnClickListener {

    public final GiftProgressView owner;

    public ActionClickListener(GiftProgressView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.progressListener != null) {
            ((ErrorHandler.ActionCallback) owner.progressListener).onAction();
        }
    }
}
