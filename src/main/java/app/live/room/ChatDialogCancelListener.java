/*
 * Restores the anchor room's screen when a chat dialog is cancelled: the chat state listener is
 * told the gift panel is closed, the PK panel drops its layout constraints, team PK control is
 * turned off and the message input is shown again.
 */
package app.live.room;

import android.content.DialogInterface;
import android.view.View;

import app.live.listener.ChatPanelCallback;

public class ChatDialogCancelListener implements DialogInterface.OnCancelListener {

    public final AnchorRoomFragment host;

    public ChatDialogCancelListener(AnchorRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Each host part is checked for null on its own, so a missing part skips only its own
        // step; ChatDialogDismissListener runs the same steps on dismiss.
        if (this.host.chatStateListener != null) {
            ((ChatPanelCallback) this.host.chatStateListener).onGiftPanelToggled(false);
        }
        if (this.host.pkPanel != null) {
            this.host.pkPanel.applyLayoutConstraints(false);
        }
        if (this.host.teamPkControl != null) {
            this.host.teamPkControl.setActive(false);
        }
        if (this.host.msgInputFragment != null) {
            host.msgInputFragment.setInputVisibility(View.VISIBLE);
        }
    }
}
