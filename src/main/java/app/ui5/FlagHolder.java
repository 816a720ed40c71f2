/*
 * Mutable holder for one boolean, starting at the constructor's value.
 */
package app.ui5;

public class FlagHolder {
    public boolean enabled = false;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
