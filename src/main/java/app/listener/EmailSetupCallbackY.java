/*
 * Links PhoneLoginView on PhoneLoginActivity4 to the screen. Validity turns the action button on
 * or off, confirm opens the country list for a result, and a non-zero error shows a toast.
 */
package app.listener;

import app.login2.ActionButton;
import app.login2.PhoneLoginView;

import app.login7.PhoneLoginActivity4;
import app.login7.SearchListActivity;

import app.util8.ToastCompat;

/**
 * EmailSetupCallbackY: Phone input callback; opens the country list on confirm.
 */
public class EmailSetupCallbackY implements PhoneLoginView.PhoneListener {
    public final PhoneLoginActivity4 activityV;
    public final ActionButton enableToggleV;

    public EmailSetupCallbackY(PhoneLoginActivity4 activityV, ActionButton button) {
        this.activityV = activityV;
        this.enableToggleV = button;
    }

    @Override
    public void onValidChanged(boolean valid) {
        enableToggleV.setEnabled(valid);
    }

    @Override
    public void onConfirm() {
        // 2305 is the request code the activity gets back with the pick; launchSource is passed
        // through unchanged.
        SearchListActivity.startForResult(activityV, 2305, activityV.launchSource);
    }

    @Override
    public void onError(int error) {
        // 0 means no error and shows nothing; any other value goes to showResToast as the message.
        if (error != 0) ToastCompat.showResToast(activityV, error, 0);
    }
}
