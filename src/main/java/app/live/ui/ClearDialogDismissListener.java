/*
 * When the dialog is dismissed, sets the live room's alertDialog field to null, so later null
 * checks on that field find no open dialog.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.LiveRoomActivity;

public class ClearDialogDismissListener implements DialogInterface.OnDismissListener {
    public final LiveRoomActivity liveRoom;
    public ClearDialogDismissListener(LiveRoomActivity liveRoom) { this.liveRoom = liveRoom; }

    public void onDismiss(DialogInterface dialog) {
        this.liveRoom.alertDialog = null;
    }
}
