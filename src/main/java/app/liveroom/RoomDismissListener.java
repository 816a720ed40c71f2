/*
 * Clears the activity's detailDialog reference when the dialog is dismissed, so the activity no
 * longer holds the closed dialog.
 */
package app.liveroom;

import android.content.DialogInterface;

import app.exchange.RecordListActivity;

public class RoomDismissListener implements DialogInterface.OnDismissListener {
    public final RecordListActivity room;

    public RoomDismissListener(RecordListActivity recordListActivity) {
        this.room = recordListActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.room.detailDialog = null;
    }
}
