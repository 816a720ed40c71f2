/*
 * Implements PhoneLoginView.NextButtonListener with no methods of its own, only holding its
 * PasswordActivity.
 */
package app.login.handlers;

import app.login.PasswordActivity;
import app.login2.PhoneLoginView;

public class EmptyCallbackHolder implements PhoneLoginView.NextButtonListener {
    public final PasswordActivity target;

    public EmptyCallbackHolder(PasswordActivity target) {
        this.target = target;
    }
}
