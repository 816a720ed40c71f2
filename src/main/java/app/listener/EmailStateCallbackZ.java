/*
 * Links the email input on EmailLoginActivity3 to its action button. The button is enabled only
 * while the input reports itself valid, and each non-zero error code is shown as a toast.
 */
package app.listener;

import app.login2.ActionButton;
import app.login2.LoginInputView;

import app.login7.EmailLoginActivity3;

import app.util8.ToastCompat;

/**
 * EmailStateCallbackZ: Enables the button when the input is valid and shows errors.
 */
public class EmailStateCallbackZ implements LoginInputView.EmailListener {
    public final EmailLoginActivity3 activityX0;
    public final ActionButton enableToggleX;

    public EmailStateCallbackZ(EmailLoginActivity3 activity, ActionButton btn) {
        this.activityX0 = activity;
        this.enableToggleX = btn;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        this.enableToggleX.setEnabled(isValid);
    }

    @Override
    public void onError(int error) {
        // An error of 0 means none and is skipped.
        if (error != 0) ToastCompat.showResToast(activityX0, error, 0);
    }
}
