/*
 * Dialog button handler that does nothing but set the live-room fragment's retryDialog field to
 * null, whichever button was pressed.
 */
package app.live.callback;

import android.content.DialogInterface;

import app.live.ui3.LiveRoomFragment;

public class ClearDialogClickListener implements DialogInterface.OnClickListener {
    public final LiveRoomFragment stateFragment;

    public ClearDialogClickListener(LiveRoomFragment liveRoomFragment) {
        this.stateFragment = liveRoomFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.stateFragment.retryDialog = null;
    }
}
