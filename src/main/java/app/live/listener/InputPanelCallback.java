/*
 * Serves as the input dialog's dismiss callback and holds nothing but the live room fragment.
 */
package app.live.listener;

import app.dialog14.InputDialog;
import live.room2.LiveRoomFragment;

public class InputPanelCallback implements InputDialog.DismissCallback {
    public final LiveRoomFragment room;

    public InputPanelCallback(LiveRoomFragment room) {
        this.room = room;
    }
}
