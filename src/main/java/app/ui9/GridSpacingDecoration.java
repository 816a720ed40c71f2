package app.ui9;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

/**
 * Item decoration used by the forbid dialog recycler.
 * In grid layouts adds left spacing to items 1 and 3 and top spacing from the third item on.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public GridSpacingDecoration(ForbidDialog owner) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only add spacing for grid lists
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);

        if (position == 1 || position == 3) {
            outRect.left = DisplayUtils.dpToPx(9.0F);
        }
        // Skip first 2 items for top spacing
        if (position > 1) {
            outRect.top = DisplayUtils.dpToPx(18.0F);
        }
    }
}
