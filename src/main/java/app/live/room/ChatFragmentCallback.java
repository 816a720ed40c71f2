/*
 * Marker callback holding a live-room fragment; both fields reference the instance given to the
 * constructor.
 */
package app.live.room;

import app.raise.RaiseMarker;

public class ChatFragmentCallback implements RaiseMarker {
    public final LiveRoomFragment3 room;
    public final LiveRoomFragment3 fragment;

    public ChatFragmentCallback(LiveRoomFragment3 fragment) {
        super();
        this.room = fragment;
        this.fragment = fragment;
    }
}
