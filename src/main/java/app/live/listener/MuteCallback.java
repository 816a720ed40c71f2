/*
 * On a mute toggle, the room is finished with its result first. Watch status is then reported
 * through the fragment's static helper: 0 when muted, 1 when unmuted.
 */
package app.live.listener;

import app.dialog10.OptionDialog2;
import live.room2.LiveRoomFragment;

public class MuteCallback implements OptionDialog2.OptionListener {
    public final LiveRoomFragment room;

    public MuteCallback(LiveRoomFragment room) {
        this.room = room;
    }

    public void onMuteToggled(boolean muted) {
        room.finishWithResult();
        if(muted) {
            LiveRoomFragment.reportWatchStatus(room, (byte)0);
        } else {
            LiveRoomFragment.reportWatchStatus(room, (byte)1);
        }

    }
}
