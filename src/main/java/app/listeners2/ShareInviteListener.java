/*
 * Builds a region-specific page address and opens it in a titled web view, then logs event 1536.
 * ChatUtils.initialized picks the base: FollowConstants.altBaseUrl when true, otherwise
 * FollowConstants.baseUrl. Either way, a decoded format string is filled with the region from
 * CountryResolver, and that text and the base go to c_2.p with a new StringBuilder.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import app.bridge2.FollowConstants;
import app.core2.CountryResolver;
import app.launch.WebActivity;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util2.ChatUtils;

public class ShareInviteListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public ShareInviteListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Context context = this.host.context;
        String url = ChatUtils.initialized
                ? androidx.appcompat.widget.c_2.p(new StringBuilder(), FollowConstants.altBaseUrl, String.format(StringDecoder.decode("", ""), CountryResolver.getRegion()))
                : androidx.appcompat.widget.c_2.p(new StringBuilder(), FollowConstants.baseUrl, String.format(StringDecoder.decode("", ""), CountryResolver.getRegion()));
        WebActivity.startWithTitle(context, url, "");
        Analytics.logEvent(1536);
    }
}
