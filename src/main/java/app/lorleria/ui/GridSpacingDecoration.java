/*
 * Gives every item in a grid-laid-out RecyclerView the same 5dp inset on all four sides, converted
 * to pixels for the current screen density.
 */
package app.lorleria.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

import com.hl.user.World.WorldCountryListFra;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The fragment argument is neither stored nor used, so the spacing never depends on it.
     */
    public GridSpacingDecoration(WorldCountryListFra worldCountryListFra) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 获取布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // 确保是GridLayoutManager
        if (layoutManager instanceof GridLayoutManager) {
            // Because each side gets 5dp, two neighbouring cells end up 10dp apart while the outer
            // edges of the list get 5dp; under any other layout manager the offsets stay as the
            // superclass set them.
            outRect.top = DisplayUtils.dpToPx(5.0F); // 设置顶部间距
            outRect.left = DisplayUtils.dpToPx(5.0F); // 设置左侧间距
            outRect.right = DisplayUtils.dpToPx(5.0F);// 设置右侧间距
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
        }
    }
}
