/*
 * Does the same two resets as LiveDialogCancelListener on dismiss: the gift panel is reported
 * closed and the gift list selection is cleared. A cancel is followed by a dismiss, so both steps
 * can run twice.
 */
package app.live.room;

import android.content.DialogInterface;

import app.live.listener.ChatPanelCallback;

public class LiveDialogDismissListener implements DialogInterface.OnDismissListener {

    public final LiveChatFragment host;

    public LiveDialogDismissListener(LiveChatFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.host.chatFraListener != null) {
            ((ChatPanelCallback) host.chatFraListener).onGiftPanelToggled(false);
        }
        if (this.host.giftListFragment != null) {
            host.giftListFragment.clearSelection();
        }
    }
}
