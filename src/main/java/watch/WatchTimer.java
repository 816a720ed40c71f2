package watch;

/**
 * How long the viewer has watched a room: when the watching started and when it was last counted (milliseconds).
 */
public class WatchTimer {
    public long startTime;
    public long lastTime;
}
