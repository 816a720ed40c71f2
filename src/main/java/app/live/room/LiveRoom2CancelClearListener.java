/*
 * Clears the fragment's infoDialog reference when that dialog is cancelled, so the closed dialog
 * is not held.
 */
package app.live.room;

import android.content.DialogInterface;

public class LiveRoom2CancelClearListener implements DialogInterface.OnCancelListener {
    public final LiveRoomFragment2 owner;

    public LiveRoom2CancelClearListener(LiveRoomFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.infoDialog = null;
    }
}
