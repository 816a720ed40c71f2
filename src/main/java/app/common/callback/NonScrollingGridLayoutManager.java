/*
 * Grid layout manager whose canScrollVertically always returns false, so a RecyclerView using it
 * does not scroll vertically itself.
 */
package app.common.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.follow.RecordListFragment;

public class NonScrollingGridLayoutManager extends GridLayoutManager {
    /**
     * i is passed on as the grid's span count.
     */
    public NonScrollingGridLayoutManager(RecordListFragment fragment, Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
