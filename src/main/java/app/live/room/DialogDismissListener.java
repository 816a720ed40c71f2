/*
 * When a dialog is dismissed, clears the selection in the chat room's gift list fragment.
 */
package app.live.room;

import android.content.DialogInterface;

import app.anim2.GiftListFragment;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final LiveRoomFragment4 chatRoom;

    public DialogDismissListener(LiveRoomFragment4 c) {
        chatRoom = c;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        GiftListFragment fragment = chatRoom.giftListFragment;
        // The gift list fragment may not have been created yet, so a null is skipped.
        if (fragment != null) {
            fragment.clearSelection();
        }
    }
}
