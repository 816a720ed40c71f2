/*
 * Tracks the fragment's firstLoad flag from the list's scroll state. When scrolling stops, the
 * flag turns true and refresh is enabled. While the list moves, the flag is recomputed from the
 * list's position.
 */
package app.search.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.search.fragment.SearchDataFragmentV2New;

public class SearchDataScrollListener2 extends RecyclerView.OnScrollListener {

    public final SearchDataFragmentV2New fra;

    public SearchDataScrollListener2(SearchDataFragmentV2New fra) {
        this.fra = fra;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fra.setRefreshEnabled(true);
            fra.firstLoad = true;
        } else {
            // The flag starts false, so any case not matched below, a missing layout manager
            // included, clears it.
            boolean firstLoad = false;

            // Assumes a LinearLayoutManager; the cast fails for any other layout manager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int newStateZ = recyclerView.getScrollState();

                // True only if children are shown, the last visible position is the final item and
                // the view reports itself idle. With 10 items and last visible position 9, an idle
                // view sets the flag and a moving one does not.
                if (visibleItemCount > 0 && lastVisibleItem == (totalItemCount - 1) && newStateZ == RecyclerView.SCROLL_STATE_IDLE) {
                    firstLoad = true;
                }
            }

            fra.firstLoad = firstLoad;
        }
    }

}
