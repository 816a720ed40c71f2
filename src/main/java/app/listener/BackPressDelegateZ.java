/*
 * Sends the title bar's back click on EmailLoginActivity3 to its onBackPressed, the same method
 * the system back key reaches, so both exits behave the same; the right-text click is ignored.
 */
package app.listener;

import app.login2.TitleBar;

import app.login7.EmailLoginActivity3;

/**
 * BackPressDelegateZ: Title bar back click calls onBackPressed.
 */
public class BackPressDelegateZ implements TitleBar.TitleClickListener {
    public final EmailLoginActivity3 activityW;
    
    public BackPressDelegateZ(EmailLoginActivity3 activityW) {
        this.activityW = activityW;
    }

    @Override
    public void onBackClick() {
        this.activityW.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
        // Empty
    }

}
