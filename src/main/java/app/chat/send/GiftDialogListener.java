/*
 * Acts as the host for a ZensaZaPanel and keeps one ErrorHandler, reachable through both the
 * dialog and the owner fields.
 */
package app.chat.send;

import app.gift3.ZensaZaPanel;

public class GiftDialogListener implements ZensaZaPanel.Host {
    public final ErrorHandler dialog;
    public final ErrorHandler owner;

    public GiftDialogListener(ErrorHandler dialog) {
        this.dialog = dialog;
        // Both fields point at the same object, so code that reads either one sees the same
        // handler.
        this.owner = dialog;
    }
}
