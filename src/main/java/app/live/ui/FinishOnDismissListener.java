/*
 * On dismiss, clears the live room's confirmDialog field before finishing the activity, so the
 * field no longer points at the closed dialog.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.LiveRoomActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final LiveRoomActivity liveRoom;
    public FinishOnDismissListener(LiveRoomActivity liveRoom) { this.liveRoom = liveRoom; }

    public void onDismiss(DialogInterface dialog) {
        this.liveRoom.confirmDialog = null;
        this.liveRoom.finish();
    }
}
