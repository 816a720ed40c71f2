/*
 * Opens PagedListActivity, built with BaseActivity.createIntent, from the presenter's context and
 * then records analytics event 1525.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import app.feed.PagedListActivity;
import app.util2.Analytics;
import base.BaseActivity;

public class OpenCheckInListener implements View.OnClickListener {
    public final SideMenuPresenter presenter;

    public OpenCheckInListener(SideMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Context context = presenter.context;
        // A null context skips only the navigation; event 1525 is still recorded.
        if (context != null) {
            context.startActivity(BaseActivity.createIntent(context, PagedListActivity.class));
        }
        Analytics.track(1525);
    }

}
