/*
 * Declares three hooks for an action's lifecycle: start, finish and cancel.
 */
package app.common.callback;

public interface PlayerActionCallback {
    void onStart();

    void onFinish();

    void onCancel();
}
