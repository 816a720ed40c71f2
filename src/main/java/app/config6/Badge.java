package app.config6;

/**
 * The room screen an anchor fragment holds (AnchorRoomFragment.badge): live.room2.LiveRoomFragment, whose
 * empty view AnchorRoomCallStateListener shows once the call is connected.
 */
public interface Badge {
}
