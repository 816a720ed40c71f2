/*
 * Handles the result of an action on the selection screen by moving to the activity's main
 * handler, dismissing the loading state and showing one of two string-resource toasts. On
 * resultCode 1, a FondDetailActivity returns RESULT_OK and closes with its transition, while other
 * screens reload through onDataLoaded.
 */
package app.ui.listeners;

import android.app.Activity;

import app.AppRuntime;
import app.fond.FondDetailActivity;
import app.fond.FondSelectActivity;
import app.listener2.Callback;
import app.util8.ToastCompat;

import com.highlive.live.R;

public class ActionResultCallback implements Callback {

    public final FondSelectActivity activity;

    public ActionResultCallback(FondSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int resultCode, Object data) {
        // UI work is posted to mainHandler, so it runs on that handler's thread whatever thread
        // delivered the result.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The activity may have closed while the result was pending; it is then left
                // untouched.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                activity.dismissLoading();
                if (resultCode == 1) {
                    ToastCompat.showResToast(AppRuntime.application, R.string.ccaatt, 0);
                    // FondDetailActivity is checked at run time because the field is typed as
                    // FondSelectActivity.
                    if (activity instanceof FondDetailActivity) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finishWithTransition();
                    } else {
                        activity.onDataLoaded();
                    }
                } else {
                    ToastCompat.showResToast(AppRuntime.application, R.string.ccaass, 0);
                }
            }
        });
    }
}
