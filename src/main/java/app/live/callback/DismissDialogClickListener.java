/*
 * Dialog button handler that calls the live room's onStartClick and only then sets retryDialog to
 * null. During that call, the fragment's field still refers to the dialog that was clicked.
 */
package app.live.callback;

import android.content.DialogInterface;

import app.live.ui3.LiveRoomFragment;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final LiveRoomFragment stateFragment;

    public DismissDialogClickListener(LiveRoomFragment liveRoomFragment) {
        this.stateFragment = liveRoomFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.stateFragment.onStartClick();
        this.stateFragment.retryDialog = null;
    }
}
