/*
 * Closes the account list screen when the title bar reports a click on component type 2. Clicks on
 * any other component type do nothing.
 */
package app.activity;

import android.view.View;

import account.social.activity.SnsAccountListActivity;

import app.login2.TitleBarView;

public class FinishOnActionListener implements TitleBarView.ComponentClickListener {

    public final SnsAccountListActivity activity;

    public FinishOnActionListener(SnsAccountListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onComponentClick(View v, byte type) {
        if (type == 2) {
            activity.finish();
        }
    }
}
