/*
 * Starts the live record screen with the value 1 and the current user object, then logs analytics
 * event 1523.
 */
package app.listeners2;

import android.view.View;

import app.feed.LiveRecordActivity;
import app.net3.UserManager;
import app.util2.Analytics;

public class ServiceOpenListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public ServiceOpenListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        LiveRecordActivity.start(this.host.context, 1, UserManager.instance.getUser());
        Analytics.logEvent(1523);
    }
}
