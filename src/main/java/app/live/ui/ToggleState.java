/*
 * Holds one mutable enabled flag, which is false until set.
 */
package app.live.ui;

public class ToggleState {
    public boolean enabled;
}
