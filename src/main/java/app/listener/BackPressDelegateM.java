/*
 * Sends the title bar's back click on the phone login page to PhoneLoginActivity.onBackPressed,
 * the same method the system back key reaches; the right-text click is ignored.
 */
package app.listener;

import app.login2.TitleBar;

import app.login7.PhoneLoginActivity;

/**
 * BackPressDelegateM: Phone login page onBackPressed
 */
public class BackPressDelegateM implements TitleBar.TitleClickListener {
    public final PhoneLoginActivity activityZ;
    
    public BackPressDelegateM(PhoneLoginActivity activityZ) {
        this.activityZ = activityZ;
    }

    @Override
    public void onBackClick() {
        this.activityZ.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
        // Empty
    }

}
