/*
 * Opens a web page from the side menu, taking the remote config's active URL when
 * ReportUtils.isEnabled and its default URL otherwise.
 */
package app.listeners2;

import android.text.TextUtils;
import android.view.View;

import app.stats3.ReportUtils;
import app.util2.Analytics;
import app.config10.RemoteConfig;

import app.launch.WebActivity;

import ui.item.BaseMenuPanel;

public class CopyClickListener implements View.OnClickListener {

    public final SideMenuPresenter component;

    public CopyClickListener(SideMenuPresenter component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        BaseMenuPanel panel = this.component;
        final String pageUrl = ReportUtils.isEnabled() ? RemoteConfig.getActiveUrl() : RemoteConfig.getDefaultUrl();
        // A null or empty URL does nothing, and event 1560 is logged only after a page is opened.
        if (!TextUtils.isEmpty(pageUrl)) {
            WebActivity.startWithHeader(panel.context, pageUrl, true);
            Analytics.logEvent(1560);
        }
    }
}
