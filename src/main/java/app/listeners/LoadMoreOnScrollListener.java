/*
 * Pagination trigger for the host NotificationActivity's list. When scrolling comes to rest with
 * the last item visible, it shows the loading state and requests more notices. It does this only
 * if hasMore is set and no load is running.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launch.NotificationActivity;

public class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationActivity host;

    public LoadMoreOnScrollListener(NotificationActivity target) {
        this.host = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is SCROLL_STATE_IDLE, so the check runs once each time scrolling stops.
        if (newState == 0) {
            // The cast assumes the list uses a LinearLayoutManager.
            int totalCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int lastIndex = recyclerView.getLayoutManager().getItemCount() - 1;
            // Example: with 20 items lastIndex is 19, and the request fires only when position 19
            // is visible. A position of -1 means nothing is visible, which also blocks an empty
            // list where lastIndex is -1.
            if (totalCount != -1 && totalCount == lastIndex) {
                NotificationActivity activity = this.host;
                if (activity.hasMore && !activity.loading) {
                    activity.showLoading();
                    this.host.requestNotices();
                }
            }
        }
    }
}
