/*
 * Clears the fragment's menuDialog reference when that dialog is dismissed, so the closed dialog
 * is not held any longer.
 */
package app.live.room;

import android.content.DialogInterface;

public class LiveRoom2DismissClearListener implements DialogInterface.OnDismissListener {
    public final LiveRoomFragment2 owner;

    public LiveRoom2DismissClearListener(LiveRoomFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.menuDialog = null;
    }
}
