/*
 * Callback that receives an integer value each time it changes.
 */
package app.ui6;

public interface ValueListener {

    void onChange(int newValue);
}
