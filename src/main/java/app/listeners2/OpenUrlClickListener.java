/*
 * Builds a URL from AppConfig.getUploadUrl() followed by a StringDecoder.decode result, opens it
 * through WebActivity.startWithHeader with false as the third argument, then records analytics
 * event 2020.
 */
package app.listeners2;

import android.view.View;

import app.net6.AppConfig;
import app.util2.Analytics;
import util.strings.StringDecoder;
import app.launch.WebActivity;

public class OpenUrlClickListener implements View.OnClickListener {
    public final SideMenuPresenter presenter;

    public OpenUrlClickListener(SideMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        StringBuilder builder = new StringBuilder();
        String url = builder.append(AppConfig.getUploadUrl()).append(StringDecoder.decode("", "")).toString();
        WebActivity.startWithHeader(presenter.context, url, false);
        Analytics.track(2020);
    }

}
