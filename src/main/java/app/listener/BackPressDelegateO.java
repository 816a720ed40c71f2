/*
 * Sends the title bar's back click on the set-password page to SetPasswordActivity.onBackPressed,
 * the same method the system back key reaches; the right-text click is ignored.
 */
package app.listener;

import app.login2.TitleBar;

import app.login7.SetPasswordActivity;

/**
 * BackPressDelegateO: Set password page onBackPressed.
 */
public class BackPressDelegateO implements TitleBar.TitleClickListener {
    public final SetPasswordActivity activityO;
    
    public BackPressDelegateO(SetPasswordActivity activityO) {
        this.activityO = activityO;
    }

    @Override
    public void onBackClick() {
        this.activityO.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
        // Empty
    }
}
