/*
 * Grid layout manager with spanCount columns that reports it cannot scroll vertically, so a
 * RecyclerView using it does not scroll on vertical drags or flings.
 */
package app.dialog14;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.follow.RecordListFragment;

public class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager(RecordListFragment adapter, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
