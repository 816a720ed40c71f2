/*
 * Phone input listener for the password screen. It enables the submit button only while the input
 * is valid and shows a resource toast for any nonzero error.
 */
package app.login.handlers;

import app.login.PasswordActivity;
import app.login2.PhoneLoginView;
import app.util8.ToastCompat;

public class ToggleEnabledErrorCallback implements PhoneLoginView.PhoneListener {
    public final PasswordActivity target;

    public ToggleEnabledErrorCallback(PasswordActivity target) {
        this.target = target;
    }

    @Override
    public void onValidChanged(boolean valid) {
        target.submitButton.setEnabled(valid);
    }

    @Override
    public void onError(int errorType) {
        // errorType is used as the toast's resource id, and 0 means there is no error to show.
        if (errorType != 0) ToastCompat.showResToast(target, errorType, 0);
    }

    /**
     * Confirmation needs no action here.
     */
    @Override
    public void onConfirm() {
    }
}
