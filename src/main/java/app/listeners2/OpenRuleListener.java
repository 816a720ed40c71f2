/*
 * Opens a web page with a header at the API base URL, followed by a decoded path and the literal
 * 1576, then logs event 1576.
 */
package app.listeners2;

import android.view.View;

import app.launch.WebActivity;
import app.net6.AppConfig;
import util.strings.StringDecoder;
import app.util2.Analytics;

public class OpenRuleListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public OpenRuleListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The same number 1576 ends the URL and is also the analytics code below.
        String str = AppConfig.getApiUrl() + StringDecoder.decode("", "") + "1576";
        WebActivity.startWithHeader(this.host.context, str, true);
        Analytics.logEvent(1576);
    }
}
