/*
 * Routes title-bar component clicks to the subscribe list screen. A click on component type 2
 * becomes a back press, and every other type is ignored.
 */
package app.listeners;

import android.view.View;

import app.launch.SubscribeListActivity;
import app.login2.TitleBarView;

public class BackPressCallback implements TitleBarView.ComponentClickListener {
    public final SubscribeListActivity activity;

    public BackPressCallback(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte type) {
        if (type == 2) {
            activity.onBackPressed();
        }
    }
}
