package app.live.room;

import app.dialog11.PanelCallbacks;

public class OptionListener implements PanelCallbacks.PanelListener {
    public final LiveRoomFragment2.OpenRoomListener target;

    public OptionListener(LiveRoomFragment2.OpenRoomListener t) {
        target = t;
    }

}
