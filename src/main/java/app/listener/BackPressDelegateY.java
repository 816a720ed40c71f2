/*
 * Sends the title bar's back click on PhoneLoginActivity4 to its onBackPressed, the same method
 * the system back key reaches, so both exits behave the same; the right-text click is ignored.
 */
package app.listener;

import app.login2.TitleBar;

import app.login7.PhoneLoginActivity4;

/**
 * BackPressDelegateY: Title bar back click calls onBackPressed.
 */
public class BackPressDelegateY implements TitleBar.TitleClickListener {
    public final PhoneLoginActivity4 activityY;
    
    public BackPressDelegateY(PhoneLoginActivity4 activityY) {
        this.activityY = activityY;
    }

    @Override
    public void onBackClick() {
        this.activityY.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
        // Empty
    }
}
