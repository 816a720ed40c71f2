/*
 * Clears the fragment's menuDialog reference when that dialog is cancelled, so the closed dialog
 * is not held.
 */
package app.live.room;

import android.content.DialogInterface;

public class LiveRoom2CancelListener implements DialogInterface.OnCancelListener {
    public final LiveRoomFragment2 owner;

    public LiveRoom2CancelListener(LiveRoomFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.menuDialog = null;
    }
}
