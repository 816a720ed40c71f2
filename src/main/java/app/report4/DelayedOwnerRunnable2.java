/*
 * A Runnable that calls releaseVideoEncoder on the ScreenRecorder it was built with, whenever the
 * handler or thread it is posted to runs it.
 */
package app.report4;

public class DelayedOwnerRunnable2 implements Runnable {
    public final ScreenRecorder eventHandler;

    public DelayedOwnerRunnable2(ScreenRecorder groupEventHandler) {
        this.eventHandler = groupEventHandler;
    }

    @Override
    public void run() {
        this.eventHandler.releaseVideoEncoder();
    }
}
