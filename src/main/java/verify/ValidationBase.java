package verify;

/**
 * A validation request that the send tasks (task2.BaseTask) run.
 */
public interface ValidationBase {
}
