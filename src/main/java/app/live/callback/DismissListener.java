/*
 * Dismiss callback that sets the live-room fragment's retryDialog to null whenever the dialog is
 * dismissed. This way the field does not keep pointing at a dialog that is no longer shown.
 */
package app.live.callback;

import android.content.DialogInterface;

import app.live.ui3.LiveRoomFragment;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final LiveRoomFragment stateFragment;

    public DismissListener(LiveRoomFragment liveRoomFragment) {
        this.stateFragment = liveRoomFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.stateFragment.retryDialog = null;
    }
}
