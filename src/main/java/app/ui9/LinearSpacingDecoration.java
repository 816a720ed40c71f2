package app.ui9;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration used by the forbid dialog recycler.
 * Adds left spacing to every item after the first in linear layouts.
 */
public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ForbidDialog owner;

    public LinearSpacingDecoration(ForbidDialog owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only add spacing for linear layouts
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);
        // Skip the first item
        if (position > 0) {
            outRect.left = owner.spacingPx;
        }
    }
}
