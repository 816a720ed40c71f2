/*
 * Handles phone-input events for PhoneLoginActivity3. It mirrors input validity onto the action
 * button, sends a report before opening the search list for a result, and shows any nonzero error
 * code as a toast.
 */
package app.listener;

import app.login2.ActionButton;
import app.login2.PhoneLoginView;
import app.login7.PhoneLoginActivity3;
import app.login7.SearchListActivity;
import app.report4.AppUtils;
import app.util8.ToastCompat;

public class ActionResultListener2 implements PhoneLoginView.PhoneListener{
    public final PhoneLoginActivity3 activity;
    public final ActionButton toggleView;

    public ActionResultListener2(PhoneLoginActivity3 phoneActivity, ActionButton toggle) {
        activity = phoneActivity;
        toggleView = toggle;
    }

    @Override
    public void onValidChanged(boolean valid) {
        // The button follows the latest validity state the phone input reports, enabled when valid
        // and disabled otherwise.
        toggleView.setEnabled(valid);
    }

    @Override
    public void onConfirm() {
        // The report is sent first, so it is recorded even if starting the search list fails.
        AppUtils.reportTripleWithText(1, 16, 0, "");
        SearchListActivity.startForResult(activity, 2305, activity.launchSource);
    }

    @Override
    public void onError(int errorCode) {
        // Zero means no error and shows nothing.
        if (errorCode != 0) {
            ToastCompat.showResToast(activity, errorCode, 0);
        }
    }
}
