/*
 * Spaces items in a two-column grid so the outer edges get the full spacing and the gap between
 * the columns is split into two halves, one on each item. Left and right are swapped when the
 * layout is right-to-left. Only items whose layout params are GridLayoutManager.LayoutParams with
 * a span size of 1 get offsets. Any other item keeps whatever values outRect already holds.
 */
package com.hl.live.activity.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LocaleHelper;

public class CommonItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offset size. It is used whole for the top and the outer side, and halved with integer
     * division for the inner side.
     */
    public int spacing;

    public CommonItemOffsetDecoration(int spanCount, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) lp;
            // Items spanning more than one column, such as full-width headers, are skipped and get
            // no offsets from this decoration.
            if(params.getSpanSize() == 1) {
                int position = parent.getChildAdapterPosition(view);
                // Example with spacing 10, left-to-right: column 0 gets left 10 and right 5, and
                // column 1 gets left 5 and right 10. The middle gap is 5+5=10, which matches the
                // edges. An odd spacing such as 9 halves to 4, so the middle gap becomes 8. Every
                // span index other than 0 is treated as the second column.
                if (params.getSpanIndex() == 0) {
                    // In right-to-left layouts, span index 0 sits at the right edge, so the full
                    // spacing moves to the right side.
                    if(LocaleHelper.isRtlLayout()){
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.top = spacing;
                    }else {
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        outRect.top = spacing;
                    }
                } else {
                    if(LocaleHelper.isRtlLayout()){
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        outRect.top = spacing;
                    }else {
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.top = spacing;
                    }
                }
            }
        }
    }
}
