/*
 * Logs event 2035, builds a URL starting with the text StringAppender writes into a new builder,
 * adds the user id through ErrorReporter.appendQueryParams, and opens the result in a titled web
 * view.
 */
package app.listeners2;

import android.view.View;

import app.launch.WebActivity;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import util.strings.StringDecoder;
import app.text.StringAppender;
import app.util2.Analytics;
import app.util2.ChatUtils;

public class ShareTextListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public ShareTextListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(2035);
        StringBuilder builder = new StringBuilder();
        StringAppender.append(builder, "", "");
        // A decoded suffix is appended only when ChatUtils.initialized is set; otherwise the
        // builder's content is passed on unchanged.
        String url = ErrorReporter.appendQueryParams(
                builder.append(ChatUtils.initialized ? StringDecoder.decode("", "") : "").toString(),
                UserManager.instance.getUserId(), "");
        WebActivity.startWithTitle(this.host.context, url, "");
    }
}
