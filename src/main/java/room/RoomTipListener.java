package room;

import app.dialog14.ColorTipDialog;
import live.room2.LiveRoomFragment;

/**
 * The listener a room's tip dialog (app.dialog14.ColorTipDialog) is handed: its confirm and cancel
 * buttons tell the room (outer) that the dialog closed.
 */
public class RoomTipListener implements ColorTipDialog.TipListener {
    public final LiveRoomFragment outer;

    public RoomTipListener(LiveRoomFragment outer) {
        this.outer = outer;
    }
}
