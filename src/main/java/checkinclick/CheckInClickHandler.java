package checkinclick;

import app.dispatch.DispatchAdapter;
import checkin.CheckInManager;
import checkin2.FinishListener;
import live.room.HomeActivity;

/**
 * The daily check-in dialog's check-in was done: the check-in state is fetched again; DispatchAdapter kind 19 hands
 * the answer to the home page's main thread (DispatchRunnable kind 16), which shows it in the dialog while it is open.
 * The source tells where the check-in was started from.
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
        CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new DispatchAdapter(activity, 19));
    }
}
