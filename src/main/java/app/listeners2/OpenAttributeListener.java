/*
 * Opens a titled web page at the configured default host followed by a decoded path, then logs
 * analytics event 1538.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import app.launch.WebActivity;
import app.net6.AppConfig;
import util.strings.StringDecoder;
import app.util2.Analytics;

import com.hl.user.personal.fragment.MyAttributeBaseFragment;

public class OpenAttributeListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public OpenAttributeListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The host presenter's context is the launch context for the web activity.
        Context context = this.host.context;
        String pageKindKey = MyAttributeBaseFragment.pageKindKey;
        WebActivity.startWithTitle(context, AppConfig.getDefaultHost() + StringDecoder.decode("", ""), "");
        Analytics.logEvent(1538);
    }
}
