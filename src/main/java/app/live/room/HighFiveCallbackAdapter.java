/*
 * Holds a live room fragment as the target of high five manager callbacks and adds no methods of
 * its own.
 */
package app.live.room;

import com.hl.live.activity.sayhi.highfive.HighFiveManager;

public class HighFiveCallbackAdapter implements HighFiveManager.Callback {
    public final LiveRoomFragment3 host;

    public HighFiveCallbackAdapter(LiveRoomFragment3 host) {
        this.host = host;
    }
}
