/*
 * Input listener for LoginActivity. It enables the action button only while the input reports
 * itself valid, and shows a toast for any nonzero error code, with zero showing nothing.
 */
package app.listener;

import app.login2.ActionButton;
import app.login2.LoginInputView;
import app.login7.LoginActivity;
import app.util8.ToastCompat;

public class SwitchErrorListener2 implements LoginInputView.EmailListener {
    public final LoginActivity activity;
    public final ActionButton toggleView;

    public SwitchErrorListener2(LoginActivity loginActivity, ActionButton toggle) {
        activity = loginActivity;
        toggleView = toggle;
    }

    @Override
    public void onValidityChanged(boolean valid) {
        toggleView.setEnabled(valid);
    }

    @Override
    public void onError(int errorCode) {
        if (errorCode != 0) {
            ToastCompat.showResToast(activity, errorCode, 0);
        }
    }
}
