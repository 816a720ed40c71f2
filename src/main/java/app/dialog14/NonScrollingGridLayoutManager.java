package app.dialog14;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager(ItemClickAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
