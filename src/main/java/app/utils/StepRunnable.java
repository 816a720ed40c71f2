/*
 * Wraps a call to GuideTipController.fetchStatus as a Runnable so it can be posted or scheduled as
 * a task.
 */
package app.utils;

import app.recommend.GuideTipController;

public class StepRunnable implements Runnable {
    public final GuideTipController host;

    public StepRunnable(GuideTipController controller) {
        this.host = controller;
    }

    @Override
    public void run() {
        host.fetchStatus();
    }
}
