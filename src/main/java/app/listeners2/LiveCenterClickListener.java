/*
 * Click handler that starts MelriRoActivity for the current user id from the presenter's context
 * and records analytics event 1534. When the application-wide EventCounter allows reporting, it
 * also dispatches event 12 carrying EventCounter.nightlyEvent.
 */
package app.listeners2;

import android.view.View;

import app.AppRuntime;
import app.melriro.MelriRoActivity;
import app.codec.TextHelper;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util2.EventCounter;
import app.util2.EventDispatcher;

public class LiveCenterClickListener implements View.OnClickListener {
    public final SideMenuPresenter presenter;

    public LiveCenterClickListener(SideMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        MelriRoActivity.start(presenter.context, UserManager.instance.getUserId());
        Analytics.track(1534);
        // The gate covers only the dispatch; the activity start and event 1534 happen first on
        // every click.
        if (EventCounter.getInstance(AppRuntime.application.getApplicationContext()).canReport()) {
            EventDispatcher.dispatch(12, EventCounter.nightlyEvent, null, null);
            TextHelper.combine("", "");
        }
    }

}
