/*
 * Plain holder of payment flags; running is volatile for cross-thread visibility.
 */
package payment;

public class PayState {
    public boolean cancelled;
    public boolean finished;
    public volatile boolean running;
    public boolean enabled;
    public boolean initialized;
}
