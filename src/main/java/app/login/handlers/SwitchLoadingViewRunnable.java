/*
 * Hides the code layout and shows the phone layout on the bind activity. SocialLoginCallback posts
 * it 500 ms after a successful login.
 */
package app.login.handlers;

import android.view.View;

import app.login.SnsBindActivity;

public class SwitchLoadingViewRunnable implements Runnable {
    public final SnsBindActivity target;

    public SwitchLoadingViewRunnable(SnsBindActivity target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.codeLayout.setVisibility(View.GONE);
        target.phoneLayout.setVisibility(View.VISIBLE);
    }
}
