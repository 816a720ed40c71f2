/*
 * Sets the item margins of a three-column RecyclerView grid. Outer edges get a full 10 dp gap, and
 * neighbouring items split one gap between them; the sides are mirrored for right-to-left layouts.
 */
package app.dispatch3;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.game.garritia.fragment.GarriTiaResultFragment;

import app.util2.LocaleHelper;
import app.util8.DisplayUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration{
    public GridSpacingDecoration(GarriTiaResultFragment fragment) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no layout position yields -1, and -1 % 3 is -1 in Java, so such a view takes
        // the middle-column branch.
        int position = parent.getChildLayoutPosition(view);
        // At density 3 the spacing is 30 px, so inner sides get 15 px each. Two neighbours
        // together leave 30 px, matching the outer edges.
        int spacing = DisplayUtils.dpToPx(10.0F);

        // 三列网格：外侧为完整间距，内侧为一半，RTL 时左右互换
        int column = position % 3;
        if (column == 0) {
            if (LocaleHelper.isRtlLayout()) {
                outRect.left = spacing / 2;
                outRect.right = spacing;
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
                outRect.right = spacing / 2;
                outRect.top = spacing;
            }
        } else if (column == 2) {
            if (LocaleHelper.isRtlLayout()) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
                outRect.top = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
                outRect.top = spacing;
            }

        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            // Every item gets top spacing and none gets bottom spacing, so this decoration adds no
            // gap below the last row.
            outRect.top = spacing;
        }
    }
}
