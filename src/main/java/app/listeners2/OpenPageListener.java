/*
 * Opens a web page at the address returned by LiveRoomRankFragment.buildCacheKey, passing true to
 * startWithHeader, then logs analytics event 1533.
 */
package app.listeners2;

import android.view.View;

import app.dialog13.LiveRoomRankFragment;
import app.launch.WebActivity;
import app.util2.Analytics;

public class OpenPageListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public OpenPageListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String url = LiveRoomRankFragment.buildCacheKey();
        WebActivity.startWithHeader(this.host.context, url, true);
        Analytics.logEvent(1533);
    }
}
