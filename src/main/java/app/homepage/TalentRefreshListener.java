/*
 * Swipe-to-refresh listener that hands every pull gesture to the talent video list activity's
 * static refresh request.
 */
package app.homepage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.videolist.TalentVideoListActivity;

public class TalentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TalentVideoListActivity activity;

    public TalentRefreshListener(TalentVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        TalentVideoListActivity.requestRefresh(activity);
    }
}
