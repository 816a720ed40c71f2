/*
 * Keeps the search data fragment's firstLoad flag in step with list scrolling. When scrolling
 * stops, the fragment is set to refreshing and firstLoad becomes true. Otherwise firstLoad takes
 * the result of isLastItemDisplaying. SearchNetworkStateListener reads this flag to decide whether
 * a horizontal swipe closes the search host.
 */
package app.search.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.search.fragment.SearchDataFragmentV2;

public class SearchDataScrollListener extends RecyclerView.OnScrollListener {

    public final SearchDataFragmentV2 searchDataFragment;

    public SearchDataScrollListener(SearchDataFragmentV2 searchDataFragment) {
        this.searchDataFragment = searchDataFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Idle means the user has stopped dragging and any fling has ended.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            searchDataFragment.setRefreshing(true);
            searchDataFragment.firstLoad = true;
        } else {
            searchDataFragment.firstLoad = isLastItemDisplaying(recyclerView);
        }
    }

    // True when the list is idle and its last item is visible.
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        boolean result = false;
        // The cast requires the list to use a LinearLayoutManager or a subclass of it. Any other
        // layout manager type throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int scrollState = recyclerView.getScrollState();
            // Example: with 30 items, at least one attached child and a last visible position of
            // 29, the test passes, while position 28 fails it. An empty list has no children and
            // fails the first condition.
            if ((visibleItemCount > 0) && (lastVisiblePosition == totalItemCount - 1) && (scrollState == RecyclerView.SCROLL_STATE_IDLE)) {
                result = true;
            }
        }
        return result;
    }

}
