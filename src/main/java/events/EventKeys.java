package events;

/** Event keys: the prefix live.room2.LiveRoomFragment reads before its recharge tip check. */
public class EventKeys {
    public static String prefix;
}
