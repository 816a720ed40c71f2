/*
 * Pull-to-refresh handler that calls the activity's requestData with true, while the
 * bottom-of-list scroll listener passes false.
 */
package app.ixmenix;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import homepage2.HomePageActivity;

/**
 * Reloads the list when the user pulls to refresh.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomePageActivity activity;

    public RefreshListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        String tag = HomePageActivity.pageTag;
        activity.requestData(true);
    }
}
