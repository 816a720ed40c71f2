package timeout;

/**
 * Timing record that a task keeps of its sends (the concrete record is app.timeout.TimeoutConfig).
 */
public interface TimeoutBase {
}
