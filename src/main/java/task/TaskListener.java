package task;

/**
 * Told when a {@link ChainedTask} it was handed to has run: receives the finished task.
 */
public interface TaskListener {
    void onDataReceived(Object task);
}
