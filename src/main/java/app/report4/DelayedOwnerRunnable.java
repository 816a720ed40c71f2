/*
 * Defers ScreenRecorder.releaseVideoEncoder until the task runs, so whoever posts it chooses the
 * thread and delay.
 */
package app.report4;

public class DelayedOwnerRunnable implements Runnable {
    public final ScreenRecorder eventHandler;

    public DelayedOwnerRunnable(ScreenRecorder groupEventHandler) {
        this.eventHandler = groupEventHandler;
    }

    @Override
    public void run() {
        this.eventHandler.releaseVideoEncoder();
    }
}
