/*
 * Click handler that logs analytics event 130803 and calls RequestDialog.startRequest. That call
 * closes the dialog and sends a status request unless loading is shown.
 */
package app.dialog14;

import android.view.View;

import app.util2.Analytics;

public class RefreshClickListener implements View.OnClickListener {
    public RefreshClickListener(RequestDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackEvent(130803);
        RequestDialog.startRequest(this.owner);
    }

    public final RequestDialog owner;
}
