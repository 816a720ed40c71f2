/*
 * Adds equal left and right margins and a top margin to each item of a StaggeredGridLayoutManager
 * that does not span the full width. Full-span items and views without staggered layout params
 * keep outRect as passed in.
 */
package live.room;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * Split in half across each item's two sides. With 10, each side gets 5, giving 10 between
     * neighbours but only 5 at the outer edges.
     */
    public int horizontalSpacing;
    public int topSpacing;

    public StaggeredGridDecoration(int spanCount, int spacing, int topSpacing) {
        this.horizontalSpacing = spacing;
        this.topSpacing = topSpacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        if(param == null || param instanceof StaggeredGridLayoutManager.LayoutParams == false)
            return;

        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) param;

        int extra = horizontalSpacing/2;
        // Full-span items get no offsets, including no top margin.
        if (!layoutParams.isFullSpan()) {
            outRect.left = extra;
            outRect.right = extra;
            outRect.top = topSpacing;
        }
    }

}
