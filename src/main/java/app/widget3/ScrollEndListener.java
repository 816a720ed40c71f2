/*
 * Calls onReachedEnd on each scroll callback while the list is at its bottom yet can scroll up, so
 * it may fire repeatedly and never fires for a list too short to scroll.
 */
package app.widget3;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollEndListener
        extends RecyclerView.OnScrollListener {

    public abstract void onReachedEnd();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            onReachedEnd();
        }
    }
}
