/*
 * When the notice list scrolls to its end, sets the footer to state 0 and loads the next page from
 * nextCursor. This happens only when no load is running and totalCount equals 1.
 */
package app.follow2;

import app.follow.dynamic.DynamicNoticeActivity;
import app.widget3.ScrollEndListener;

public class FollowBackPressTask extends ScrollEndListener {

    public final DynamicNoticeActivity activity;

    public FollowBackPressTask(DynamicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedEnd() {
        if (!activity. loading&&activity.totalCount == 1) {
            activity.loadMoreItem.setFooterState(0);
            activity.loadNotices(activity.nextCursor);
        }
    }
}
