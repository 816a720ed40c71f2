/*
 * When a dialog is shown, sets the gift controller's target from the chat fragment's target user.
 * The target is null when there is no gift target or no user. It then tells the chat panel
 * callback that the gift panel is open.
 */
package app.live.room;

import android.content.DialogInterface;

import app.live.listener.ChatPanelCallback;

import com.hl.livesdk.ChatFraSdk;

public class ShowCallbackListener implements DialogInterface.OnShowListener {
    public final LiveChatFragment owner;

    public ShowCallbackListener(LiveChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (owner.hasGiftTarget()) {
            if (owner.targetUser != null) {
                owner.giftController.setGiftTarget(owner.targetUser.createGiftTargetInfo());
            } else {
                owner.giftController.setGiftTarget(null);
            }
        } else {
            owner.giftController.setGiftTarget(null);
        }
        ChatFraSdk.ChatStateListener listener = owner.chatFraListener;
        if (listener != null) {
            // Requires the chat state listener to also implement ChatPanelCallback, or the cast
            // fails.
            ChatPanelCallback callback = (ChatPanelCallback) listener;
            callback.onGiftPanelToggled(true);
        }
    }
}
