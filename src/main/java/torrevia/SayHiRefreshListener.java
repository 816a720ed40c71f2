/*
 * Restarts the fragment's list from page 1 when the user swipes to refresh.
 */
package torrevia;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.live.activity.sayhi.fragment.SayHiFragment;

public class SayHiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SayHiFragment fragment;
    public SayHiRefreshListener(SayHiFragment fragment) { this.fragment = fragment; }
    @Override
    public void onRefresh() {
        // A refresh or load already in progress makes this return, so two requests never overlap.
        if (fragment.isRefreshing || fragment.isLoading) return;
        fragment.page = 1;
        fragment.isRefreshing = true;
        fragment.requestData();
    }
}
