/*
 * On click, first dismisses the live fragment's content when the fragment exists and its activity
 * is alive. It then reports event 164701, and finally dismisses the alertDialog, but only if one
 * is stored.
 */
package app.live.ui;

import android.view.View;

import app.live.room.LiveRoomFragment;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import live.room.LiveRoomActivity;

import app.util2.Analytics;

public class DialogCloseClickListener implements View.OnClickListener {
    public final LiveRoomActivity liveRoom;
    public DialogCloseClickListener(LiveRoomActivity liveRoom) { this.liveRoom = liveRoom; }

    public void onClick(View v) {
        LiveRoomFragment baseFra = this.liveRoom.liveFragment;
        if (baseFra != null && baseFra.isActivityAlive()) {
            this.liveRoom.liveFragment.dismissContent();
        }
        Analytics.report(164701);
        LMDialogProxy proxy = this.liveRoom.alertDialog;
        if (proxy != null) {
            proxy.dismiss();
        }
    }
}
