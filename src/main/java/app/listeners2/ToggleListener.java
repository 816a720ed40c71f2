/*
 * Opens a web page at the address ErrorReporter.buildUserAgent returns for the stored flag,
 * passing the flag's inverse as the third argument, then logs event 1532.
 */
package app.listeners2;

import android.view.View;

import app.launch.WebActivity;
import app.net6.ErrorReporter;
import app.util2.Analytics;

public class ToggleListener implements View.OnClickListener {
    public final SideMenuPresenter host;
    public final boolean enabled;

    public ToggleListener(SideMenuPresenter host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = this.enabled;
        WebActivity.startWithHeader(this.host.context, ErrorReporter.buildUserAgent(enabled), !enabled);
        Analytics.logEvent(1532);
    }
}
