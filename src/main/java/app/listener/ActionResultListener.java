/*
 * Handles phone-input events for PhoneLoginActivity2. A confirm opens the search list screen for a
 * result, and a nonzero error code is shown as a toast on the activity.
 */
package app.listener;

import app.login2.PhoneLoginView;
import app.login7.PhoneLoginActivity2;
import app.login7.SearchListActivity;
import app.util8.ToastCompat;

public class ActionResultListener implements PhoneLoginView.PhoneListener {
    public final PhoneLoginActivity2 activity;

    public ActionResultListener(PhoneLoginActivity2 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void onConfirm() {
        // Request code 2305 tags this request when its result returns to the activity, and
        // launchSource is handed on as it is.
        SearchListActivity.startForResult(activity, 2305, activity.launchSource);
    }

    @Override
    public void onValidChanged(boolean valid) {
    }

    @Override
    public void onError(int errorCode) {
        // An error code of 0 shows nothing, and any other value goes to the toast helper.
        if (errorCode != 0) {
            ToastCompat.showResToast(activity, errorCode, 0);
        }
    }
}
