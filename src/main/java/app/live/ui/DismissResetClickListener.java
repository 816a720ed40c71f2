/*
 * On click, first calls LiveRoomActivity.reportScreenState for the room, then dismisses its
 * alertDialog if one is stored. The report runs even when no dialog is present.
 */
package app.live.ui;

import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import live.room.LiveRoomActivity;

public class DismissResetClickListener implements View.OnClickListener {
    public final LiveRoomActivity liveRoom;
    public DismissResetClickListener(LiveRoomActivity liveRoom) { this.liveRoom = liveRoom; }

    public void onClick(View v) {
        LiveRoomActivity.reportScreenState(this.liveRoom);
        LMDialogProxy proxy = this.liveRoom.alertDialog;
        if (proxy != null) {
            proxy.dismiss();
        }
    }
}
