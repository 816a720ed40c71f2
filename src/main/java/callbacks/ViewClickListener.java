package callbacks;

import android.view.View;

import app.dialog13.LiveRoomRankFragment;
import app.launch.WebActivity;
import app.util2.Analytics;

/**
 * A tap on the rank page's record entry: opens the record page (LiveRoomRankFragment.buildCacheKey) in the web page
 * and counts the tap, as the side menu's and the share panel's entries to it do.
 */
public class ViewClickListener implements View.OnClickListener {
    public final LiveRoomRankFragment fragment;

    public ViewClickListener(LiveRoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebActivity.startWithHeader(fragment.getContext(), LiveRoomRankFragment.buildCacheKey(), true);
        Analytics.report(1533);
    }
}
