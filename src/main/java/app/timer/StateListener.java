/*
 * Callback that DelayedStateHolder calls, passing itself, after its value or state changes.
 */
package app.timer;

public interface StateListener {
    void onStateChanged(DelayedStateHolder holder);
}
