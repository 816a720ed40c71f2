/*
 * Implements PhoneLoginView.PasswordToggleListener with no methods of its own, keeping just its
 * PasswordActivity.
 */
package app.login.handlers;

import app.login.PasswordActivity;
import app.login2.PhoneLoginView;

public class EmptyCallbackHolder2 implements PhoneLoginView.PasswordToggleListener {
    public final PasswordActivity target;

    public EmptyCallbackHolder2(PasswordActivity target) {
        this.target = target;
    }
}
