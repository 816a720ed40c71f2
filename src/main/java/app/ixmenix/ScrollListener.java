/*
 * Scroll handler for the home page grid: at the end of an idle list it requests more data, and on
 * every state change it tells the activity whether scrolling has stopped.
 */
package app.ixmenix;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import homepage2.HomePageActivity;

/**
 * Detect reaching bottom of the view and allow to preload more data.
 *
 * {@link RecyclerView.OnScrollListener}
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final HomePageActivity activity;

    public ScrollListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        String tag = HomePageActivity.pageTag;
        // 0 is SCROLL_STATE_IDLE; the layout manager must be a GridLayoutManager or the cast
        // throws.
        if (newState == 0)
            if ((((GridLayoutManager) recyclerView.getLayoutManager())
                    .findLastVisibleItemPosition() ==
                            recyclerView.getLayoutManager().getItemCount() - 1)) {
                // Needs no load running and more data available.
                if (!activity.loading && activity.hasMore) {
                    activity.adapter.loadState = 0;
                    activity.adapter.notifyDataSetChanged();
                    // Passes false here, where pull-to-refresh passes true.
                    activity.requestData(false);
                }
            }

        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            // Runs on every state change, including right after a load request.
            activity.setIdle(true);
        } else {
            //not in idle state
            activity.setIdle(false);
        }
    }
}
