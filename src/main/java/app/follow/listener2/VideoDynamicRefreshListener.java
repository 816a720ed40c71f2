/*
 * Reloads the video moment list from the start on pull to refresh, unless a refresh or request is
 * already running.
 */
package app.follow.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.follow.fragment.VideoDynamicFragment;

/**
 * 视频动态页下拉刷新：从头重新加载列表。
 */
public class VideoDynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoDynamicFragment fragment;

    public VideoDynamicRefreshListener(VideoDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The refreshing flag is set before the load starts, so further pulls are ignored until it
        // clears.
        if (!fragment.refreshing && !fragment.requesting) {
            fragment.refreshing = true;
            fragment.recyclerView.setItemAnimator(null);
            // Clearing nextCursor before loadData makes the reload begin at the start rather than
            // at the next page.
            fragment.nextCursor = "";
            fragment.loadData(fragment.nextCursor);
        }
    }
}
