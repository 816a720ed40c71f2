/*
 * Forwards a click to the host activity's infoLink view, recording analytics event 1417 first;
 * when infoLink is null, the click does nothing.
 */
package app.ui5;

import android.view.View;

import app.model2.LiveRoomActivity;

import app.util2.Analytics;

public class ProxyClickListener implements View.OnClickListener {
    public final LiveRoomActivity host;

    public ProxyClickListener(LiveRoomActivity outerActivity) {
        this.host = outerActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.host.infoLink != null) {
            Analytics.trackEvent(1417);
            this.host.infoLink.performClick();
        }
    }
}
