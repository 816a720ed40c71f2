/*
 * When a dialog is cancelled, this clears the selection on the owner's seatControl. Nothing
 * happens if the seatControl is not set.
 */
package app.live.room;

import android.content.DialogInterface;

import app.anim2.GiftListFragment;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final LiveRoomFragment4 owner;

    public DialogCancelListener2(LiveRoomFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        GiftListFragment seatControl = owner.seatControl;
        if (seatControl != null) {
            seatControl.clearSelection();
        }
    }
}
