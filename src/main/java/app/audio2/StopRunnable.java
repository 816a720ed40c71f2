/*
 * Runnable that stops the wrapped recorder, so a stop can be posted to an executor or thread.
 */
package app.audio2;

import app.player.Recorder;

public class StopRunnable implements Runnable {
    public final Recorder recorder;

    public StopRunnable(Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.stop();
    }
}
