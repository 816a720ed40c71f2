/*
 * Callbacks for an index selection, a value change and an event code.
 */
package app.stats;

public interface PlayerCallback {
    void onSelected(int index);
    void onValueChanged(int value);
    void onNotify(int event);
}
