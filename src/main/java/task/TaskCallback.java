package task;

/**
 * Told once a piece of start-up work (such as the splash banner) has completed.
 */
public interface TaskCallback {
    void onComplete();
}
