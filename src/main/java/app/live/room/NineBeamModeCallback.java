/*
 * Session listener that describes nine-beam mode to LiveRoomActivity. The count is fixed at 9 and
 * the room id is the nine-mode key. Live status and link mode come from the host fragment, and
 * stream start releases the host's countdowns.
 */
package app.live.room;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import live.room.GameItem;
import live.room.LiveRoomActivity;

public class NineBeamModeCallback implements LiveRoomActivity.LiveSessionListener {
    public final LiveHostFragment host;

    public NineBeamModeCallback(LiveHostFragment f) {
        host = f;
    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public String getRoomId() {
        return Beam9DimensUtils.NineBeamMode.NINE_MODE.getModeKey();
    }

    @Override
    public int getType() {
        // Returns the host's live status, not a fixed type.
        return host.getLiveStatus();
    }

    @Override
    public String getCoverUrl() {
        return "";
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void setFlags(boolean f1, boolean f2) {
    }

    @Override
    public void onStreamStart() {
        // Every countdown held by the host's controller is released as soon as the stream starts.
        host.countdownController.releaseAll();
    }

    @Override
    public int getLinkMode() {
        GameItem roomInfo = host.roomInfo;
        // Without room info the link mode defaults to 1; otherwise the room's status is returned.
        if (roomInfo == null) return 1;
        return roomInfo.status;
    }
}
