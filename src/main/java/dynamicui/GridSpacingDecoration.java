/*
 * Gives every RecyclerView item the same 1.5dp offset on all four sides, so two neighbouring items
 * end up 3dp apart because each one adds its own 1.5dp.
 */
package dynamicui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.publish.PublishDynamicActivity;

import app.util8.DisplayUtils;

/**
 * 列表项四周各留 1.5dp 间隔的装饰
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final PublishDynamicActivity host;

    public GridSpacingDecoration(PublishDynamicActivity host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each edge is converted from dp at every layout pass, so the pixel gap follows the screen
        // density.
        outRect.right = DisplayUtils.dpToPx(1.5f);
        outRect.left = DisplayUtils.dpToPx(1.5f);
        outRect.bottom = DisplayUtils.dpToPx(1.5f);
        outRect.top = DisplayUtils.dpToPx(1.5f);
    }
}
