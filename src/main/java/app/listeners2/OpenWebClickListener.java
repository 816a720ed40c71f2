/*
 * Launches RecordListActivity from the side menu presenter's context, then records analytics event
 * 1535.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import app.net3.UserManager;
import app.util2.Analytics;
import app.exchange.RecordListActivity;

public class OpenWebClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; only its context is used, as the origin of the launch.
     */
    public final SideMenuPresenter presenter;

    public OpenWebClickListener(SideMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Context context = presenter.context;
        UserManager.instance.getUserId();
        RecordListActivity.launch(context);
        Analytics.track(1535);
    }

}
