package app.live.ui;

import app.net6.ErrorReporter;
import live.room.SplashActivity;

/**
 * Runs the splash page's start-up tasks once the user has accepted the start-up confirm dialog.
 */
public class TaskCompletionCallback implements ErrorReporter.Listener {
    public final SplashActivity activity;

    public TaskCompletionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runInitTasks();
        }
    }
}
