/*
 * When a dialog is cancelled, clears LiveRoomFragment3's pendingDialog so the fragment no longer
 * refers to that dialog.
 */
package app.live.room;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final LiveRoomFragment3 room;

    public DialogCancelListener(LiveRoomFragment3 r) {
        room = r;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        room.pendingDialog = null;
    }
}
