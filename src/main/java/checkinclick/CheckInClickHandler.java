package checkinclick;

import app.listener2.Callback;
import checkin.CheckInManager;
import checkin.reward.data.CheckinInfo;
import checkin2.FinishListener;
import live.room.HomeActivity;

/**
 * The daily check-in dialog's check-in was done: the check-in state is fetched again and, while the home page's
 * dialog is still open, handed to it; the source tells where the check-in was started from.
 */
public class CheckInClickHandler implements FinishListener {
    public final HomeActivity activity;
    public final int source;

    public CheckInClickHandler(HomeActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onComplete() {
        CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                activity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        if (code == 1 && data instanceof CheckinInfo && activity.checkInDialog != null) {
                            activity.checkInDialog.onItemSelected((CheckinInfo) data);
                            CheckInManager.InstanceHolder.INSTANCE.markCheckedInToday();
                        }
                    }
                });
            }
        });
    }
}
