package jobs;

/**
 * A piece of work for the JobQueue; a subclass puts its work in run().
 */
public abstract class Job implements Runnable {
    public final long createdAt = System.currentTimeMillis();

    @Override
    public void run() {
    }
}
