package act;

/** Progress of a room activity: the step LiveRoomActivity checks (1..5 while it runs) before the host leaves. */
public class ActProgress {
    public int step;
}
