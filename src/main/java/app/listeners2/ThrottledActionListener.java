/*
 * Opens the gold card screen from the host activity and logs event 1531, but only when at least
 * 1000 ms have passed since the click time stored on the host.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import app.dialog13.GoldCardActivity;
import app.util2.Analytics;

public class ThrottledActionListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public ThrottledActionListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within one second
        if (System.currentTimeMillis() - this.host.lastClickTime >= 1000L) {
            // The timestamp is kept on the host, not on this listener, so the window still holds
            // if a new listener is built for the same host.
            this.host.lastClickTime = System.currentTimeMillis();
            // The host context must be an Activity, or this cast throws.
            GoldCardActivity.startSafely((Activity) this.host.context, 258, 1, (short) 31, 201, null);
            Analytics.logEvent(1531);
        }
    }
}
