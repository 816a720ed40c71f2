/*
 * Closes the given deep-link activity when run, so the close can be posted to a handler.
 */
package app.live.ui;

import live.room.DeepLinkActivity;

public class FinishTask implements Runnable {
    public final DeepLinkActivity activity;

    public FinishTask(DeepLinkActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
