/*
 * Sends the title bar's back click to PhoneLoginActivity2.onBackPressed, so it acts like the
 * system back key, while right-text clicks do nothing.
 */
package app.listener;

import app.login2.TitleBar;
import app.login7.PhoneLoginActivity2;

public class BackPressListener implements TitleBar.TitleClickListener {
    public final PhoneLoginActivity2 activity;

    public BackPressListener(PhoneLoginActivity2 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
    }
}
