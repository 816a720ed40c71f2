/*
 * Clears the fragment's shareDialog reference when the chat menu is dismissed, reaching the
 * fragment through the menu's listener, as the cancel handler does.
 */
package ui.chat;

import android.content.DialogInterface;

import app.live.room.DialogCallbackAdapter;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ChatMenuDialog dialog;

    public DialogDismissListener(ChatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((DialogCallbackAdapter) this.dialog.listener).fragment.shareDialog = null;
    }
}
