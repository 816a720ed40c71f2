/*
 * Callback interface with one no-argument method, onFinish, called to signal completion.
 */
package app.live.callback;

public interface FinishCallback {
    void onFinish();
}
