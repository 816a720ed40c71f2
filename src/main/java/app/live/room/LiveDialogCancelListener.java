/*
 * Resets a live chat fragment when its dialog is cancelled: the chat listener is told the gift
 * panel is closed and the gift list's selection is cleared. Each step is skipped when its target
 * is null.
 */
package app.live.room;

import android.content.DialogInterface;

import app.live.listener.ChatPanelCallback;

public class LiveDialogCancelListener implements DialogInterface.OnCancelListener {

    public final LiveChatFragment host;

    public LiveDialogCancelListener(LiveChatFragment host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // chatFraListener must also be a ChatPanelCallback, or this cast throws.
        if (host.chatFraListener != null) {
            ((ChatPanelCallback) host.chatFraListener).onGiftPanelToggled(false);
        }
        if (host.giftListFragment != null) {
            host.giftListFragment.clearSelection();
        }
    }
}
