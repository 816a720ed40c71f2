/*
 * Drops the room level fragment's emotionDialog2 reference once that dialog is dismissed, so later
 * null checks on the field treat the dialog as gone.
 */
package app.live.room;

import android.content.DialogInterface;

public class DialogClearDismissListener implements DialogInterface.OnDismissListener {
    public final RoomLevelFragment host;

    public DialogClearDismissListener(RoomLevelFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        host.emotionDialog2 = null;
    }
}
