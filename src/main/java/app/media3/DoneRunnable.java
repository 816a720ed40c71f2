/*
 * Runs on the owner's handler after a recording finishes. It hands the session's target path to
 * the callback, then clears the owner's recorder reference.
 */
package app.media3;

public class DoneRunnable implements Runnable {
    public final RecordingStateListener listener;

    public DoneRunnable(RecordingStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            if (this.listener.owner.recorder != null) {
                this.listener.callback.onData(this.listener.owner.recorder.recorder.targetPath);
            }
        }
        // Cleared even when no callback is set, so a later cancel finds no session to stop.
        this.listener.owner.recorder = null;
    }
}
