/*
 * Loads the next page when the list stops scrolling with its last item on screen, using the host
 * fragment's layout manager, loading flag and adapter.
 */
package app.dialogs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.boost.BoostListFragment;

import com.hl.live.boost.adapter.BoostListAdapter;
import com.hl.live.boost.uplive.EmptyHolder;

/**
 * Paging callback when the current view reaches its bottom.
 *
 * {@link RecyclerView.OnScrollListener}
 */
public class BoostScrollListener extends RecyclerView.OnScrollListener {
    public final BoostListFragment host;

    public BoostScrollListener(BoostListFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checked only on the idle state, so one settled scroll triggers at most one check.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // True only at the very end: with 20 items, the last visible position must be 19.
            if (host.layoutManager.findLastVisibleItemPosition() == host.layoutManager.getItemCount() - 1) {
                // The loading flag prevents a second request while one is running.
                if (!host.loading) {
                    BoostListAdapter adapter = host.adapter;
                    // Footer status is reset and redrawn before the load starts.
                    adapter.status = EmptyHolder.Status.NORMAL;
                    adapter.notifyDataSetChanged();
                    host.loadList();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View topChild = recyclerView.getChildAt(0);
        if (topChild != null) {
            int position = recyclerView.getChildAdapterPosition(topChild);
            if (position == 0) {
                int spaceVisible = topChild.getTop() - recyclerView.getPaddingTop();
            }
        }
        int firstPage = BoostListFragment.FIRST_PAGE;
    }
}
