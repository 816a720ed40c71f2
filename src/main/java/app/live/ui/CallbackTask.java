package app.live.ui;

import app.intent.router.IntentRouter;
import live.room.HomeActivity;
import live.room.SplashActivity;
import task.ChainedTask;

/**
 * Leaves the splash page once its start-up tasks are done: an intent that a notification started
 * the splash with goes through the router, any other start opens the home page; then the splash closes.
 */
public class CallbackTask extends ChainedTask {
    public final SplashActivity activity;

    public CallbackTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.hasLaunchExtra() && !new IntentRouter(activity).handleIntent(activity.getIntent())) {
            // the router finishes the splash once its pending request answers
            return;
        }
        if (!activity.hasLaunchExtra()) {
            HomeActivity.startDefault(activity, 4);
        }
        activity.finish();
    }
}
