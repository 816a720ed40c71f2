package task;

/**
 * How far the host's room task has come: {@code current} steps done of {@code total} (the treasure-box task bar shows it).
 */
public class TaskProgress {
    public int current;
    public int total;
}
