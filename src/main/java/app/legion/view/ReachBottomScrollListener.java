/*
 * Calls onReachBottom on each scroll callback where the list can still scroll up but not down. A
 * list too short to scroll never triggers it, and repeated callbacks at the bottom trigger it each
 * time.
 */
package app.legion.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReachBottomScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 还能向上滚动但不能再向下滚动，即已滑到底部
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            onReachBottom();
        }
    }

    public abstract void onReachBottom();
}
