/*
 * Starts TabsActivity from the presenter's context, stores the click time in seconds under a
 * per-user PrefsStore key, and records analytics event 201801.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.follow.TabsActivity;
import app.net3.UserManager;
import app.util2.Analytics;

public class OpenTaskClickListener implements View.OnClickListener {
    public final SideMenuPresenter presenter;

    public OpenTaskClickListener(SideMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Context context = presenter.context;
        Intent intent = new Intent(context, TabsActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The key is KEY_LAST_TASK_TIME plus the user id; millis / 1000 truncates, e.g. 12345678
        // ms is stored as 12345.
        PrefsStore.getInstance(AppRuntime.application).putLong(PrefsStore.KEY_LAST_TASK_TIME + UserManager.instance.getUserId(), (System.currentTimeMillis() / 1000));
        Analytics.track(201801);
    }

}
