/*
 * Gives each single-span grid item a top margin equal to spacing and splits the horizontal gap
 * between columns. Span index 0 gets the full spacing on its outer edge and half on its inner
 * edge, and every other index gets the reverse. The sides are swapped when
 * LocaleHelper.isRtlLayout() is true.
 */
package live.room;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LocaleHelper;

public class GridOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public and non-final, so a change takes effect at the next layout pass.
     */
    public int spacing;
    public GridOffsetDecoration(int spanCount, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only GridLayoutManager items of span size 1 are spaced; all others keep outRect
        // unchanged.
        if(params==null||params instanceof GridLayoutManager.LayoutParams == false)
            return;
        GridLayoutManager.LayoutParams parms = (GridLayoutManager.LayoutParams) params;
        if(parms.getSpanSize()!=1)
            return;

        parent.getChildAdapterPosition(view);

        switch (parms.getSpanIndex()) {
            case 0:
                if(LocaleHelper.isRtlLayout()) {
                    // With spacing 10, a left-to-right first column gets left 10 and right 5. In
                    // right-to-left layouts these swap, because the first column is drawn on the
                    // right.
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                    outRect.top = spacing;
                }
                else {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                    outRect.top = spacing;
                }
            break;
            // All indices other than 0 use this mirror, so two adjacent columns share 5 + 5
            // between them.
            default:
                if(LocaleHelper.isRtlLayout()) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                    outRect.top = spacing;
                }
                else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                    outRect.top = spacing;
                }
        }
    }
}
