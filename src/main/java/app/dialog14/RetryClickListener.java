/*
 * Click handler that logs analytics event 130801 and calls RequestDialog.request, which returns at
 * once while the loading view is visible.
 */
package app.dialog14;

import android.view.View;

import app.util2.Analytics;

public class RetryClickListener implements View.OnClickListener {
    public RetryClickListener(RequestDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackEvent(130801);
        this.owner.request();
    }

    public final RequestDialog owner;
}
