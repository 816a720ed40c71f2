/*
 * Passes an account list to AccountBindActivity. It ignores results once the activity is finishing
 * and acts only on status 1, then calls onAccountsLoaded on the activity's main handler, and only
 * when the data is a List.
 */
package app.live.ui5;

import app.form.AccountBindActivity;

import app.listener2.Callback;

import java.util.List;

public class ActivityDataCallback implements Callback {
    public final AccountBindActivity activity;

    public ActivityDataCallback(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, final Object data) {
        // The finishing check runs on the calling thread, and the posted runnable does not check
        // again.
        if (activity.isFinishing()) {
            return;
        }
        if (status == 1) {
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (data != null && data instanceof List) {
                        activity.onAccountsLoaded(data);
                    }
                }
            });
        }
    }
}
