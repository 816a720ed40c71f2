package app.live.listener;

import app.dialog14.InputDialog;
import live.room2.LiveRoomFragment;

public class InputPanelCallback implements InputDialog.DismissCallback {
    public final LiveRoomFragment room;
    /** The same host, under the name its other readers use. */
    public final LiveRoomFragment fragment;

    public InputPanelCallback(LiveRoomFragment room) {
        this.room = room;
        this.fragment = room;
    }
}
