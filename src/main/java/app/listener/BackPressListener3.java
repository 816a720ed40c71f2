/*
 * Sends the title bar's back click to PhoneLoginActivity3.onBackPressed, so it acts like the
 * system back key, while right-text clicks do nothing.
 */
package app.listener;

import app.login2.TitleBar;
import app.login7.PhoneLoginActivity3;

public class BackPressListener3 implements TitleBar.TitleClickListener {
    public final PhoneLoginActivity3 activity;

    public BackPressListener3(PhoneLoginActivity3 phoneActivity) {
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
