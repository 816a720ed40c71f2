/*
 * Adds spacing around single-span cells of a grid RecyclerView: 16dp at the grid's outer edges and
 * about 3dp on each side between columns. Other layout managers, lists with one item, and cells
 * spanning more than one column get no offsets beyond the default.
 */
package widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

import app.util2.LocaleHelper;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)){
            return;
        }

        // This needs an adapter to be set. A lone item is left without spacing.
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 1){
            return;
        }

        GridLayoutManager.LayoutParams gridLP = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int spanSize = gridLP.getSpanSize();
        if (spanSize == 1){
            // Each single-span cell gets 24dp above and 4dp below, so rows sit 28dp apart.
            outRect.top = DisplayUtils.dpToPx(24);
            outRect.bottom = DisplayUtils.dpToPx(4);

            // Span index 0 is the first column, 1 the middle, and any higher index is treated as
            // the last. This puts 16dp on both outer edges only in a three-column grid; in two
            // columns the second column gets only inner spacing.
            int spanIndex = gridLP.getSpanIndex();
            if (spanIndex == 0){//首列
                // In right-to-left layouts the first column sits at the right edge, so its 16dp
                // goes on the right.
                if (LocaleHelper.isRtlLayout()){
                    // This is integer division, so an odd pixel count rounds down. For example, 15
                    // px gives 7 px per side.
                    outRect.left = DisplayUtils.dpToPx(6) / 2;
                    outRect.right = DisplayUtils.dpToPx(16);
                }else {
                    outRect.left = DisplayUtils.dpToPx(16);
                    outRect.right = DisplayUtils.dpToPx(6) / 2;
                }
            }else if (spanIndex == 1){
                if (LocaleHelper.isRtlLayout()){
                    outRect.left = DisplayUtils.dpToPx(6) / 2;
                    outRect.right = DisplayUtils.dpToPx(6) / 2;
                }else {
                    outRect.left = DisplayUtils.dpToPx(6) / 2;
                    outRect.right = DisplayUtils.dpToPx(6) / 2;
                }
            }else {
                // The last column mirrors the first: 16dp on its outer edge, which is the left in
                // RTL and the right otherwise.
                if (LocaleHelper.isRtlLayout()){
                    outRect.left = DisplayUtils.dpToPx(16);
                    outRect.right = DisplayUtils.dpToPx(6) / 2;
                }else {
                    outRect.left = DisplayUtils.dpToPx(6) / 2;
                    outRect.right = DisplayUtils.dpToPx(16);
                }
            }
        }

    }
}
