/*
 * Handles a click that first logs analytics event 4026 and then checks the current user. Without
 * an open room it shows a toast and stays on the screen. Otherwise it opens the VIP signature page
 * in a WebActivity when one exists, and then finishes the activity in either case.
 */
package app.fragment.handlers;

import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;
import com.hl.user.fra.LiveRecordFragment;

import app.stats3.ReportUtils;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util8.ToastCompat;
import app.launch.WebActivity;

public class LiveRecordEndClick implements View.OnClickListener {
    public final LiveRecordFragment fragment;

    public LiveRecordEndClick(LiveRecordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(4026);
        RoomInfo u = UserManager.instance.getUser();
        // Returning here skips finish, so a user without an open room stays on this screen.
        if (!u.isOpenRoom()) {
            ToastCompat.showResToast(fragment.getActivity(), R.string.iiwwhh, 0);
            return;
        }
        if (u.vipLevelInfo != null && !TextUtils
                .isEmpty(u.vipLevelInfo.signature)) {
            // The signature with suffix 2007 appended becomes the URL, opened with the header flag
            // set to true.
            String url = ReportUtils
                    .appendSuffix(u.vipLevelInfo.signature, 2007);
            WebActivity.startWithHeader(fragment.getActivity(), url, true);
        }
        // The activity finishes right after WebActivity starts, so going back from the web page
        // skips this screen.
        fragment.getActivity().finish();
    }

}
