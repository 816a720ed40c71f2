/*
 * Gives grid cells of span size 1 horizontal gaps and a bottom gap based on their column, and
 * leaves other views without offsets.
 */
package app.net3;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int spacing = DisplayUtils.dpToPx(4.0f);
    public static final int bottomSpacing = DisplayUtils.dpToPx(12.0f);

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams layoutParams2 = (GridLayoutManager.LayoutParams) layoutParams;
        // Items with a span size above 1 are left untouched. Column 0 gets only a right half-gap,
        // column 1 gets half-gaps on both sides, and any higher column gets only a left half-gap.
        // For example, if spacing converts to 8 px, adjacent cells sit 4 + 4 = 8 px apart.
        if (layoutParams2.getSpanSize() == 1) {
            int spanIndex = layoutParams2.getSpanIndex();
            if (spanIndex == 0) {
                rect.left = 0;
                rect.right = spacing / 2;
                rect.bottom = bottomSpacing;
            } else if (spanIndex == 1) {
                rect.left = spacing / 2;
                rect.right = spacing / 2;
                rect.bottom = bottomSpacing;
            } else {
                rect.left = spacing / 2;
                rect.right = 0;
                rect.bottom = bottomSpacing;
            }
        }
    }
}
