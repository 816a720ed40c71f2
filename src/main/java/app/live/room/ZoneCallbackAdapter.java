/*
 * Holds a live room fragment as the target of badge controller callbacks and adds no methods of
 * its own.
 */
package app.live.room;

import chatui.BadgeController;

public class ZoneCallbackAdapter implements BadgeController.BadgeListener {

    public final LiveRoomFragment3 host;

    public ZoneCallbackAdapter(LiveRoomFragment3 host) {
        this.host = host;
    }
}
