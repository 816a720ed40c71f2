/*
 * Item decoration for RecyclerViews laid out as a grid; it picks offsets by span size, span index
 * and layout direction. Every branch sets left, right and top to 0 and never touches bottom, so
 * all grid items get zero offsets on those three sides whichever branch runs.
 */
package app.notice;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LocaleHelper;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views whose layout params are not grid params keep outRect exactly as it was passed in.
        if (lp != null && lp instanceof GridLayoutManager.LayoutParams) {

            GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
            // Single-span items are split by column index. Items spanning more than one column
            // fall through to the final branch.
            if (glp.getSpanSize() == 1) {
                parent.getChildAdapterPosition(view);
                if (glp.getSpanIndex() == 0) {
                    if (LocaleHelper.isRtlLayout()) {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    } else {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    }

                } else {
                    if (LocaleHelper.isRtlLayout()) {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    } else {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    }

                }

            } else {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
            }
        }
    }
}
