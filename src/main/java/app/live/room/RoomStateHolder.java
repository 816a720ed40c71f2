/*
 * Message timer callback that only holds a reference to its LiveRoomFragment3; no methods of its
 * own are shown here.
 */
package app.live.room;

import app.net6.MessageTimer;

public class RoomStateHolder implements MessageTimer.Callback {
    public final LiveRoomFragment3 fragment;

    public RoomStateHolder(LiveRoomFragment3 fragment) {
        this.fragment = fragment;
    }
}
