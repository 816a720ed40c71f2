/*
 * Scroll listener for the video list that works like UserScrollListener: it stores each scroll
 * state, disables refresh while moving and re-enables it when idle. When the list is idle at the
 * last item and hasMore is false, it resets the adapter's display mode and redraws. It then calls
 * loadData with a start position kept in the shared home-page data manager and a count of 30.
 */
package app.user.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.VideoListActivity;

import app.text.TextDecoder;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.global.adapter.VideoGlobalAdapter;

public class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoListActivity activity;

    public VideoScrollListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        VideoListActivity activity = this.activity;
        activity.scrollPosition = newState;
        if (newState == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // The value here is already the last index, so with 20 items it is 19, and the check
            // passes only when item 19 is the last one visible.
            int itemCount = recyclerView.getLayoutManager().getItemCount() - 1;
            if (lastVisible == itemCount && !this.activity.hasMore) {
                VideoGlobalAdapter videoAdapter = this.activity.videoAdapter;
                videoAdapter.displayMode = 0;
                // The display mode is reset and the list redrawn before the load starts, so the
                // adapter's new mode is shown while loadData runs.
                videoAdapter.notifyDataSetChanged();
                VideoListActivity activity2 = this.activity;
                int moduleId = HomePageDataMgr.moduleId;
                int position = HomePageDataMgr.Holder.instance.getPosition(TextDecoder.decode("", ""));
                activity2.loadData(false, position, 30);
            }
            this.activity.setRefreshEnabled(true);
            return;
        }
        activity.setRefreshEnabled(false);
    }
}
