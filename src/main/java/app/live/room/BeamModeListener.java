/*
 * Adapts a nine-beam room fragment to the live-session listener interface. It reports a fixed
 * session: not live, no cover, nine slots, and the nine-mode key as room id. It reads link mode
 * and type from the fragment's state, ignores mute and flag changes, and releases every cell in
 * the fragment's panel when a stream starts.
 */
package app.live.room;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import live.room.LiveRoomActivity;

public class BeamModeListener implements LiveRoomActivity.LiveSessionListener {
    public final NineBeamRoomFragment room;

    public BeamModeListener(NineBeamRoomFragment room) {
        this.room = room;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public String getCoverUrl() {
        return "";
    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void setFlags(boolean added, boolean cleared) {
    }

    @Override
    public String getRoomId() {
        return Beam9DimensUtils.NineBeamMode.NINE_MODE.getModeKey();
    }

    @Override
    public int getLinkMode() {
        // Falls back to 1 while the room info is still null; otherwise the room status passes
        // straight through.
        return room.roomInfo == null ? 1 : room.roomInfo.status;
    }

    @Override
    public int getType() {
        return this.room.getLiveStatus();
    }

    @Override
    public void onStreamStart() {
        room.cellPanel.releaseAll();
    }
}
