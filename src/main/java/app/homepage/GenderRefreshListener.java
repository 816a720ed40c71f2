/*
 * Swipe-to-refresh listener that forwards each pull gesture to the gender video list activity's
 * static refresh request.
 */
package app.homepage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.videolist.GenderVideoListActivity;

public class GenderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final GenderVideoListActivity activity;

    public GenderRefreshListener(GenderVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        GenderVideoListActivity.requestRefresh(activity);
    }
}
