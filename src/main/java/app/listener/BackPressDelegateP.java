/*
 * Sends the title bar's back click on the email verify page to EmailVerifyActivity.onBackPressed,
 * the same method the system back key reaches; the right-text click is ignored.
 */
package app.listener;

import app.login2.TitleBar;

import app.login7.EmailVerifyActivity;

/**
 * BackPressDelegateP: Email verify page onBackPressed.
 */
public class BackPressDelegateP implements TitleBar.TitleClickListener {
    public final EmailVerifyActivity activityP;
    
    public BackPressDelegateP(EmailVerifyActivity activityP) {
        this.activityP = activityP;
    }

    @Override
    public void onBackClick() {
        this.activityP.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
        // Empty
    }
}
