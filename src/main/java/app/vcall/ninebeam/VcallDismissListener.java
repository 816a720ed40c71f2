/*
 * Listens to a NineBeamVcallHost's invite user dialog. Dismissal clears the host's inviteDialog
 * reference. A user click closes that dialog and opens the clicked user's card through the host's
 * control callback.
 */
package app.vcall.ninebeam;

import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import live.feed.ItemInfo;

import app.live.room.LiveRoomFragment2;
import app.vcall.ui.VCallUserDialog;

public class VcallDismissListener implements VCallUserDialog.VCallDialogListener {
    public final NineBeamVcallHost owner;

    public VcallDismissListener(NineBeamVcallHost owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Nulling the reference tells onUserClick there is no dialog left to close.
        this.owner.inviteDialog = null;
        BaseVcallControl.ControlCallback controlCallback = this.owner.controlCallback;
    }

    @Override
    public void onUserClick(ItemInfo item, boolean isHome) {
        if (this.owner.inviteDialog != null) {
            this.owner.inviteDialog.close();
        }

        if (this.owner.controlCallback == null) {
            return;
        } else {
            // The cast assumes the control callback is a LiveRoomFragment2; other implementations
            // throw ClassCastException.
            LiveRoomFragment2 room = (LiveRoomFragment2)this.owner.controlCallback;
            room.showCard(item);
        }

    }
}
