/*
 * Gates the visit list screen on user level. A level of 60 or more opens MsgVisitListActivity with
 * the VISIT page type. A lower level shows a formatted toast and writes a file log line that
 * carries the level. Event 1537 is logged in both cases.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.assets.ResourceHelper;
import app.invite.MsgVisitListActivity;
import app.logging.FileLogger;
import app.net3.RoomInfo;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgVisitListFra;

public class VisitListListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public VisitListListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // For example, a level of 59 goes to the toast branch, while 60 opens the list.
        if (RoomInfo.levelOf(UserManager.instance.getUser()) >= 60L) {
            // The host context must be an Activity for this cast and the launch below.
            Activity activity = (Activity) this.host.context;
            String str = MsgVisitListActivity.EXTRA_PAGE_TYPE2;
            activity.startActivity(new Intent(activity, MsgVisitListActivity.class).putExtra(MsgVisitListActivity.EXTRA_PAGE_TYPE2, MsgVisitListFra.PageType.VISIT));
        } else {
            ToastCompat.showToast(this.host.context, ResourceHelper.getInstance().getFormattedString(R.string.iiqqrr, StringDecoder.decode("", "")), 0);
            // The current level is appended to the decoded message, so the log records the level
            // that was below the threshold.
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + RoomInfo.levelOf(UserManager.instance.getUser()));
        }
        Analytics.logEvent(1537);
    }
}
