/*
 * Chooses an analytics event and a path from the user's account type, builds a URL from the
 * default host, that path and an optional decoded suffix, and opens it in a titled web view.
 */
package app.listeners2;

import android.view.View;

import app.launch.WebActivity;
import app.net6.AppConfig;
import app.net6.ErrorReporter;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util2.ChatUtils;

public class ShareLinkListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public ShareLinkListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        int i = UserManager.instance.getUser().accountType;
        // Account type 1 logs 2043; any other type logs 2044.
        Analytics.logEvent(i == 1 ? 2043 : 2044);
        // The suffix is added only when ChatUtils.initialized is true, and appendQueryParams then
        // receives the built URL together with the user id.
        String url = ErrorReporter.appendQueryParams(new StringBuilder().append(AppConfig.getDefaultHost())
                .append(StringDecoder.decode(i == 1 ? "" : "", ""))
                .append(ChatUtils.initialized ? StringDecoder.decode("", "") : "").toString(),
                UserManager.instance.getUserId(), "");
        WebActivity.startWithTitle(this.host.context, url, "");
    }
}
