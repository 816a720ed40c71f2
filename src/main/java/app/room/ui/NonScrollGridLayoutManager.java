/*
 * A GridLayoutManager that refuses scrolling on both axes, so the RecyclerView keeps its items in
 * a fixed grid.
 */
package app.room.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.recharge.ChargeDialog;

public class NonScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Returning false on both axes stops the RecyclerView from scrolling the grid.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Only the context and span count are passed on to GridLayoutManager.
     */
    public NonScrollGridLayoutManager(ChargeDialog roomManager, Context context, int spanCount) {
        super(context, spanCount);

    }
}
