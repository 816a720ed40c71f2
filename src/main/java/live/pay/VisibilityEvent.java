/*
 * Carries the pay success flag that PayStatusTask posts.
 */
package live.pay;

public class VisibilityEvent {
    public boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
