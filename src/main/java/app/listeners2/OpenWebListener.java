/*
 * Launches the rank activity with a decoded argument, then reports an event whose text fields come
 * from fixed or decoded values and whose last argument is 0.
 */
package app.listeners2;

import android.view.View;

import app.events.ReportHelper;
import app.group.dialog.RankActivity;
import util.strings.StringDecoder;

public class OpenWebListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public OpenWebListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        RankActivity.launch(this.host.context, StringDecoder.decode("", ""));
        ReportHelper.reportEvent("", StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
    }
}
