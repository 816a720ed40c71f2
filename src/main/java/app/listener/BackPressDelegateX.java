/*
 * Sends the title bar's back click on EmailLoginActivity2 to its onBackPressed, the same method
 * the system back key reaches, so both exits behave the same; the right-text click is ignored.
 */
package app.listener;

import app.login2.TitleBar;

import app.login7.EmailLoginActivity2;

/**
 * BackPressDelegateX: Title bar back click calls onBackPressed.
 */
public class BackPressDelegateX implements TitleBar.TitleClickListener {
    public final EmailLoginActivity2 activityX;
    
    public BackPressDelegateX(EmailLoginActivity2 activityX) {
        this.activityX = activityX;
    }

    @Override
    public void onBackClick() {
        this.activityX.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
        // Empty
    }
}
