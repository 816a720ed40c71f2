/*
 * Reports a record error to the callback as onResult(false). Unlike DoneRunnable, it leaves the
 * owner's recorder set.
 */
package app.media3;

public class StopRunnable implements Runnable {
    public final RecordingStateListener listener;

    public StopRunnable(RecordingStateListener rl) {
        this.listener = rl;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onResult(false);
        }
    }
}
