package callbacks;

import android.app.Activity;

import app.live.callback.FinishCallback;

/** When the page it is handed to is done, closes the activity that shows it. */
public class ActivityFinishCallback implements FinishCallback {
    public final Activity activity;

    public ActivityFinishCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
