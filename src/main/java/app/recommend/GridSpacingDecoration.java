/*
 * Adds spacing around single-span cells in the first three columns of a RecyclerView grid, reading
 * each cell's column from its GridLayoutManager span index on every layout pass. The offsets are
 * set so the outer edges of the grid get a full gap and two neighbouring cells together also add
 * up to one full gap.
 */
package app.recommend;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.RtlUtils;

import app.util8.DisplayUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Full gap in pixels; the halves use integer division, so an odd value such as 55 gives inner
     * sides of 27.
     */
    public static final int SPACING = DisplayUtils.dpToPx(18.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !(lp instanceof GridLayoutManager.LayoutParams)) return;
        GridLayoutManager.LayoutParams lp2 = (GridLayoutManager.LayoutParams) lp;
        // Views not laid out by a GridLayoutManager, and cells spanning more than one column, get
        // no offsets set here.
        if (lp2.getSpanSize() != 1) return;
        int position = lp2.getSpanIndex();
        // The outer columns get the full spacing on their outer side, mirrored for right-to-left layouts
        if (position == 0) {
            if (RtlUtils.isRtl()) {
                outRect.left = SPACING / 2;
                outRect.right = SPACING;
                outRect.top = SPACING / 2;
            } else {
                outRect.left = SPACING;
                outRect.right = SPACING / 2;
                outRect.top = SPACING / 2;
            }
        } else if (position == 1) {
            // Middle column: its halves meet the outer columns' inner halves, so with 18 dp each
            // gap between cells is 9 + 9 = 18 dp.
            outRect.left = outRect.right = SPACING / 2;
            outRect.top = SPACING / 2;
        } else if (position == 2) {
            if (RtlUtils.isRtl()) {
                outRect.left = SPACING;
                outRect.right = SPACING / 2;
                outRect.top = SPACING / 2;
            } else {
                outRect.left = SPACING / 2;
                outRect.right = SPACING;
                outRect.top = SPACING / 2;
            }
        }
    }
}
