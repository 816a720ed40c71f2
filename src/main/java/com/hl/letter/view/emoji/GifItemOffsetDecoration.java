/*
 * Adds spacing around cells of a three-column grid. Every single-span cell gets topOffset above
 * it. Outer edges get a full divider and inner edges half a divider, so the halves of neighbouring
 * cells add up to about one divider. The first and last columns swap sides in right-to-left
 * layouts. Cells not laid out by GridLayoutManager, or spanning more than one column, get no
 * offsets.
 */
package com.hl.letter.view.emoji;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.RtlUtils;

import app.util8.DisplayUtils;

public class GifItemOffsetDecoration extends RecyclerView.ItemDecoration {
    /**
     * One dp converted to pixels, computed once when the class loads.
     */
    public static final int DIVIDER_PX = DisplayUtils.dpToPx(1f);
    /**
     * Mutable, and starts equal to the divider width.
     */
    public int topOffset = DIVIDER_PX;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) lp;
                if (layoutParams.getSpanSize() == 1) {
                    final int spanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
                    // Column 0 gets the full divider on its outer edge: left in left-to-right
                    // layouts, right in right-to-left ones. Integer halving loses a pixel on odd
                    // values; for example, a 3 px divider gives a 1 px half, so the gap between
                    // neighbouring cells is 2 px, not 3.
                    if (spanIndex == 0) {
                        if (RtlUtils.isRtlLayout()) {
                            outRect.left = DIVIDER_PX / 2;
                            outRect.right = DIVIDER_PX;
                            outRect.top = topOffset;
                        } else {
                            outRect.left = DIVIDER_PX;
                            outRect.right = DIVIDER_PX / 2;
                            outRect.top = topOffset;
                        }
                    } else if (spanIndex == 1) {
                        // The middle column gets half a divider on both sides, which is the same
                        // in both directions.
                        if (RtlUtils.isRtlLayout()) {
                            outRect.left = DIVIDER_PX / 2;
                            outRect.right = DIVIDER_PX / 2;
                            outRect.top = topOffset;
                        } else {
                            outRect.left = DIVIDER_PX / 2;
                            outRect.right = DIVIDER_PX / 2;
                            outRect.top = topOffset;
                        }
                    } else {
                        // Every span index above 1 lands here, getting the mirror image of column
                        // 0's offsets.
                        if (RtlUtils.isRtlLayout()) {
                            outRect.left = DIVIDER_PX;
                            outRect.right = DIVIDER_PX / 2;
                            outRect.top = topOffset;
                        } else {
                            outRect.left = DIVIDER_PX / 2;
                            outRect.right = DIVIDER_PX;
                            outRect.top = topOffset;
                        }
                    }
                }
            }
        }


    }

}
