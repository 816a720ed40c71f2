package recording;

/** A media session's report: how long it ran and whether its track grew. */
public class SessionReport {
    public long duration;
    public boolean increased;
}
