/*
 * Reports a failed encode to the listener's callback as onResult(false), and does nothing when no
 * callback is set.
 */
package app.media3;

public class ErrorRunnable implements Runnable {
    public final RecordingStateListener listener;

    public ErrorRunnable(RecordingStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onResult(false);
        }
    }
}
