/*
 * Clears the fragment's shareDialog reference when the chat menu is cancelled, reaching the
 * fragment through the menu's listener.
 */
package ui.chat;

import android.content.DialogInterface;

import app.live.room.DialogCallbackAdapter;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ChatMenuDialog dialog;

    public DialogCancelListener(ChatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((DialogCallbackAdapter) this.dialog.listener).fragment.shareDialog = null;
    }
}
