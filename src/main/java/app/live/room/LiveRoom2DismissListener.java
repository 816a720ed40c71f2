/*
 * Clears the fragment's infoDialog reference when that dialog is dismissed, so the closed dialog
 * is not held.
 */
package app.live.room;

import android.content.DialogInterface;

public class LiveRoom2DismissListener implements DialogInterface.OnDismissListener {
    public final LiveRoomFragment2 owner;

    public LiveRoom2DismissListener(LiveRoomFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.infoDialog = null;
    }
}
