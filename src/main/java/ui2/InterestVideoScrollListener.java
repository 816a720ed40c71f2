/*
 * Loads the next page of the interest video list when scrolling stops with the last item visible.
 * It sets the adapter's mode to 0 and redraws before calling loadData(false). No request is made
 * while a load is already running or while the activity reports no more data.
 */
package ui2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livelist.InterestVideoListActivity;

import com.hl.search.adapter.InterestVideoListAdapter;

public class InterestVideoScrollListener extends RecyclerView.OnScrollListener {
    public final InterestVideoListActivity activity;

    public InterestVideoScrollListener(InterestVideoListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The list must use a GridLayoutManager, or this cast throws.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            // Example: with 20 items the last visible position must be 19, and a partly visible
            // last item counts.
            if (lastVisibleItemPosition == (recyclerView.getLayoutManager().getItemCount() - 1) &&
                    !activity.loading && activity.hasMore) {
                InterestVideoListAdapter adapter = activity.adapter;
                adapter.mode = 0;
                adapter.notifyDataSetChanged();
                activity.loadData(false);
            }
        }
    }
}
