/*
 * When run, updates the room's scroll state with true, but only while the room is still flagged as
 * entering.
 */
package app.live.listener;

import live.room2.LiveRoomFragment;

public class RefreshRunnable implements Runnable {
    public final LiveRoomFragment room;

    public RefreshRunnable(LiveRoomFragment room) {
        this.room = room;
    }

    @Override
    public void run() {
        if (room.isEntering) {
            room.updateScrollState(true);
        }

    }
}
