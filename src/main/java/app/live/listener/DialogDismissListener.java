/*
 * When the bonus chest dialog is dismissed, chat is re-enabled in the room and its scroll state is
 * updated with true.
 */
package app.live.listener;

import android.content.DialogInterface;

import app.bonuschest.BonusChestDialog;
import live.room2.LiveRoomFragment;

public class DialogDismissListener implements BonusChestDialog.DismissListener {
    public final LiveRoomFragment room;

    public DialogDismissListener(LiveRoomFragment room) {
        this.room = room;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.room.setChatEnabled(true);
        this.room.updateScrollState(true);
    }
}
