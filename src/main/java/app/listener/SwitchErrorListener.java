/*
 * Input listener for SetPasswordActivity. It enables the action button only while the input
 * reports itself valid, and shows a toast for any nonzero error code, with zero showing nothing.
 */
package app.listener;

import app.login2.ActionButton;
import app.login2.LoginInputView;
import app.login7.SetPasswordActivity;
import app.util8.ToastCompat;

public class SwitchErrorListener implements LoginInputView.EmailListener{
    public final SetPasswordActivity activity;
    public final ActionButton toggleView;

    public SwitchErrorListener(SetPasswordActivity activity, ActionButton toggle) {
        this.activity = activity;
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
