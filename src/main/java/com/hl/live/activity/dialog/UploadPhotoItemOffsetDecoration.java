/*
 * Spaces the cells of a grid RecyclerView. For items that take one span, it splits a 4dp
 * horizontal gap between neighbouring columns and adds a 12dp gap below each item. Items not laid
 * out by GridLayoutManager, or items spanning more than one column, get no offset.
 */
package com.hl.live.activity.dialog;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

public class UploadPhotoItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both values are converted to pixels once, when the class loads.
     */
    public static final int spacing = DisplayUtils.dpToPx(4);
    public static final int bottomSpacing = DisplayUtils.dpToPx(12);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
        //只有单个view占位情况下有效，否则不做偏移量计算
        if (lp.getSpanSize() == 1) {
            int spanIndex = lp.getSpanIndex();
            //占位上的第2位, 索引是1
            if (spanIndex == 1) {
                // The middle column takes half a gap on each side; at density 2, spacing is 8px,
                // so it gets 4px left and right, and with column 0's 4px right edge the gap
                // between them totals 8px.
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                outRect.bottom = bottomSpacing;
            } else if (spanIndex == 0) {
                outRect.left = 0;
                outRect.right = spacing / 2;
                outRect.bottom = bottomSpacing;
            } else {
                // Every span index above 1 is treated as the last column, with no right offset,
                // which matches a three-column grid.
                outRect.left = spacing / 2;
                outRect.right = 0;
                outRect.bottom = bottomSpacing;
            }
        }
    }

}
