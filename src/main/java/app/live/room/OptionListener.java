/*
 * Panel listener that only holds the OpenRoomListener passed to it.
 */
package app.live.room;

import app.dialog11.PanelCallbacks;

public class OptionListener implements PanelCallbacks.PanelListener {
    public final OpenRoomListener target;

    public OptionListener(OpenRoomListener t) {
        target = t;
    }

}
