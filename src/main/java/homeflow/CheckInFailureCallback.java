package homeflow;

import app.listener2.Callback;
import app.live.ui.CheckInResultCallback;
import app.live.ui.VisibilityRunnable;
import checkin.CheckInManager;
import live.room.HomeActivity;

/**
 * The invite check failed: the home page goes on with its usual check-in flow (the check-in entry's state is shown
 * again and the check-in state is fetched, whose answer opens the daily check-in when it is due).
 */
public class CheckInFailureCallback implements Callback {
    public final HomeActivity activity;

    public CheckInFailureCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.mainHandler.post(new VisibilityRunnable(activity));
                CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new CheckInResultCallback(activity));
            }
        });
    }
}
