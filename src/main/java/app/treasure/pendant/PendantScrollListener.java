/*
 * After each scroll, copies a RecyclerView's first and last visible positions into the
 * PendantTimer's shared visibleRange, which dispatchTick reads to decide what observers receive.
 */
package app.treasure.pendant;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PendantScrollListener extends RecyclerView.OnScrollListener {

    public final PendantTimer pendantTimer;

    public PendantScrollListener(PendantTimer pendantTimer) {
        this.pendantTimer = pendantTimer;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Layout managers that are not linear or grid leave both ends at -1, which makes observers
        // receive null.
        int first = -1;
        int last = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            first = manager.findFirstVisibleItemPosition();
            last = manager.findLastVisibleItemPosition();
        }
        // GridLayoutManager extends LinearLayoutManager, so this check also matches grids and sets
        // the same positions again.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            first = manager.findFirstVisibleItemPosition();
            last = manager.findLastVisibleItemPosition();
        }
        pendantTimer.visibleRange.firstVisible = first;
        pendantTimer.visibleRange.lastVisible = last;
    }

}
