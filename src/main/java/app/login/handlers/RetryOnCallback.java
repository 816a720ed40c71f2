/*
 * Title bar listener for the password screen. Both the back button and the right-side text call
 * the activity's handleBack.
 */
package app.login.handlers;

import app.login.PasswordActivity;
import app.login2.TitleBar;

public class RetryOnCallback implements TitleBar.TitleClickListener {
    public final PasswordActivity target;

    public RetryOnCallback(PasswordActivity target) {
        this.target = target;
    }

    @Override
    public void onBackClick() {
        target.handleBack();
    }

    @Override
    public void onRightTextClick() {
        target.handleBack();
    }
}
