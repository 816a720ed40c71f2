/*
 * Runnable that hides the home activity's extra view while the check-in manager reports its
 * initial state and shows it otherwise, doing nothing once the activity is destroyed or when the
 * view is null.
 */
package app.live.ui;

import android.view.View;

import checkin.CheckInManager;
import live.room.HomeActivity;

public class VisibilityRunnable implements Runnable {
	public final HomeActivity activity;
    public VisibilityRunnable(HomeActivity u) {
        activity = u;
    }

    @Override
    public void run() {
        if (!activity.destroyed && activity.extraView != null ) {
            if (CheckInManager.InstanceHolder.INSTANCE.isInitialState()) {
            	activity.extraView.setVisibility(View.GONE);
            } else {
            	activity.extraView.setVisibility(View.VISIBLE);
            }
        }
    }
}
