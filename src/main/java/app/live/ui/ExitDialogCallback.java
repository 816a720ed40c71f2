package app.live.ui;

import com.hl.live.activity.dialog.LiveUploadExitDialog;

import live.room.LiveRoomActivity;

/**
 * The exit listener of the live room's upload exit dialog: the dialog's buttons reach the room through it.
 */
public class ExitDialogCallback implements LiveUploadExitDialog.ExitListener {
    public final LiveRoomActivity owner;

    public ExitDialogCallback(LiveRoomActivity owner) {
        this.owner = owner;
    }
}
