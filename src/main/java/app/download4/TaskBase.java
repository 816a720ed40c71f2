package app.download4;

/**
 * The base of a download run: the file it writes, the listener it reports to and the message of its last error.
 */
public abstract class TaskBase {

    /** Whoever a run reports its progress and end to (the cache manager). */
    public interface Listener {
    }

    public Listener listener;

    public String path;

    public String errorMessage;
}
