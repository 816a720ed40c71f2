package app.util8;

/** The app's run state code that the live room's stream statistics report (LiveRoomActivity); nothing sets it yet, so it stays 0. */
public class RuntimeState {
    public static int stateCode;
}
