package app.live.ui;

import app.util2.MainThread2;
import live.room.SplashActivity;
import task.ChainedTask;

/**
 * Queued on the splash page while it is paused; when the page resumes it hands the
 * splash-to-home step ({@link CallbackTask}) to the main thread.
 */
public class CallbackTaskRunner extends ChainedTask {
    public final SplashActivity activity;

    public CallbackTaskRunner(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        MainThread2.postToMainThread(new CallbackTask(activity));
    }
}
