package live.room;

/** Room defaults: the room state LiveRoomActivity.uploadLiveInfo reads. */
public class RoomDefaults {
    public static int state;
}
