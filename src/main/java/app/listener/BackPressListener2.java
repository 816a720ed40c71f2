/*
 * Sends the title bar's back click to LoginActivity.onBackPressed, so it acts like the system back
 * key, while right-text clicks do nothing.
 */
package app.listener;

import app.login2.TitleBar;
import app.login7.LoginActivity;

public class BackPressListener2 implements TitleBar.TitleClickListener {
    public final LoginActivity activity;

    public BackPressListener2(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightTextClick() {
    }
}
