/*
 * Links PhoneLoginView on PhoneLoginActivity to the screen. Validity turns the action button on or
 * off, confirm opens the country list for a result, and a non-zero error shows a toast.
 */
package app.listener;

import app.login2.ActionButton;
import app.login2.PhoneLoginView;

import app.login7.PhoneLoginActivity;
import app.login7.SearchListActivity;

import app.util8.ToastCompat;

/**
 * SetupEmailCallbackM: Phone input callback; opens the country list on confirm.
 */
public class SetupEmailCallbackM implements PhoneLoginView.PhoneListener {
    public final PhoneLoginActivity activitySM;
    public final ActionButton enableToggleS;

    public SetupEmailCallbackM(PhoneLoginActivity activitySM, ActionButton button) {
        this.activitySM = activitySM;
        this.enableToggleS = button;
    }

    @Override
    public void onValidChanged(boolean valid) {
        enableToggleS.setEnabled(valid);
    }

    @Override
    public void onConfirm() {
        // 2305 is the request code the activity gets back with the pick; launchSource is passed
        // through unchanged.
        SearchListActivity.startForResult(activitySM, 2305, activitySM.launchSource);
    }

    @Override
    public void onError(int error) {
        // 0 means no error and shows nothing; any other value goes to showResToast as the message.
        if (error != 0) ToastCompat.showResToast(activitySM, error, 0);
    }
}
