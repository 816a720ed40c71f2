/*
 * On click, dismisses the live room's stored alertDialog and does nothing when the field is null,
 * as it is after ClearDialogDismissListener clears it.
 */
package app.live.ui;

import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import live.room.LiveRoomActivity;

public class DismissProxyClickListener implements View.OnClickListener {
    public final LiveRoomActivity liveRoom;
    public DismissProxyClickListener(LiveRoomActivity liveRoom) { this.liveRoom = liveRoom; }

    public void onClick(View v) {
        LMDialogProxy proxy = this.liveRoom.alertDialog;
        if (proxy != null) {
            proxy.dismiss();
        }
    }
}
