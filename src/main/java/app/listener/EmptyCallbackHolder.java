/*
 * Password toggle listener for SetPasswordActivity; it holds the activity and declares no methods
 * of its own.
 */
package app.listener;

import app.login2.LoginInputView;

import app.login7.SetPasswordActivity;

public class EmptyCallbackHolder implements LoginInputView.PasswordToggleListener {
    public final SetPasswordActivity holderW;

    public EmptyCallbackHolder(SetPasswordActivity activity) {
        this.holderW = activity;
    }

}
