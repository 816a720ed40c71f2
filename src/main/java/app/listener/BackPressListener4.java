/*
 * Sends the title bar's back click to EmailLoginActivity.onBackPressed, so it acts like the system
 * back key, while right-text clicks do nothing.
 */
package app.listener;

import app.login2.TitleBar;
import app.login7.EmailLoginActivity;

public class BackPressListener4 implements TitleBar.TitleClickListener {
    public final EmailLoginActivity activity;

    public BackPressListener4(EmailLoginActivity emailActivity) {
        activity = emailActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
    }
}
