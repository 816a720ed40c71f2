/*
 * Spaces items in a three-column grid using a fixed 5dp converted to pixels. The first column gets
 * the full spacing on its left, the last column gets it on its right, and the middle column gets
 * half on both sides. Only single-span grid items get offsets, and each of them also gets the full
 * spacing on top.
 */
package com.hl.live.activity.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

public class ReplayItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted once when the class is initialised, so it uses the display density at that moment.
     */
    public static final int spacing = DisplayUtils.dpToPx(5);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) lp;
            if(params.getSpanSize() == 1) {
                int index = params.getSpanIndex();
                // Example at density 2 (spacing 10px): index 0 gets left 10 and right 5, index 1
                // gets 5 and 5, and index 2 gets 5 and 10. Each inner gap is then 10, equal to the
                // edges. Any index of 2 or above is treated as the last column.
                if (index == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                    outRect.top = spacing;
                } else if (index == 1) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                    outRect.top = spacing;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                    outRect.top = spacing;
                }
            }
        }
    }
}
