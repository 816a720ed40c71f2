/*
 * Pull-to-refresh for a RecyclerView that scrolls vertically. A pull from the start is allowed
 * when the adapter is missing or empty. It is also allowed when the first child is at adapter
 * position 0 and its top is not above the list's top. A pull from the end is never ready.
 */
package app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh for a RecyclerView; only pulling from the start is supported.
 */
public abstract class RecyclerPullToRefresh extends PullToRefresh<RecyclerView> {

    public RecyclerPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isReadyForPullStart() {
        RecyclerView.Adapter adapter = ((RecyclerView) getRefreshableView()).getAdapter();
        // With no adapter or no items there is nothing to scroll, so a pull can start at once.
        if (null == adapter || adapter.getItemCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0) {
            View firstVisibleChild = ((RecyclerView) refreshableView).getChildAt(0);
            if (firstVisibleChild != null) {
                // Both getTop values are measured relative to each view's own parent.
                return firstVisibleChild.getTop() >= ((RecyclerView) refreshableView).getTop();
            }
        }

        return false;
    }

    private int getFirstVisiblePosition() {
        View firstVisibleChild = ((RecyclerView) refreshableView).getChildAt(0);
        if (firstVisibleChild != null) {
            return ((RecyclerView) refreshableView).getChildAdapterPosition(firstVisibleChild);
        }
        // Returns -1 when no child is laid out. That never equals 0, so isReadyForPullStart then
        // returns false.
        return -1;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public boolean isReadyForPullEnd() {
        return false;
    }
}
