/*
 * Links the email input on EmailLoginActivity2 to its action button. The button is enabled only
 * while the input reports itself valid, and each non-zero error code is shown as a toast.
 */
package app.listener;

import app.login2.ActionButton;
import app.login2.LoginInputView;

import app.login7.EmailLoginActivity2;

import app.util8.ToastCompat;

/**
 * EmailVerifyCallbackX: Enables the button when the input is valid and shows errors.
 */
public class EmailVerifyCallbackX implements LoginInputView.EmailListener {
    public final EmailLoginActivity2 activityR0;
    public final ActionButton enableToggle;

    public EmailVerifyCallbackX(EmailLoginActivity2 activity, ActionButton btn) {
        this.activityR0 = activity;
        this.enableToggle = btn;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        this.enableToggle.setEnabled(isValid);
    }

    @Override
    public void onError(int error) {
        // An error of 0 means none and is skipped.
        if (error != 0) ToastCompat.showResToast(activityR0, error, 0);
    }
}
