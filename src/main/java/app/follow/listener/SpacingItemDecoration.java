/*
 * Adds a 4dp gap to the right of every item in a RecyclerView, including the last item.
 */
package app.follow.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cardfeed.GoodsPickerDialog;
import app.util8.DisplayUtils;

/**
 * 列表项间距装饰类
 * <p>为列表项设置右侧间距</p>
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public SpacingItemDecoration(GoodsPickerDialog ignoredGoodsPickerDialog) {

    }

    /**
     * 计算列表项偏移量，设置右侧间距
     *
     * @param outRect 偏移量矩形对象，用于设置项间距
     * @param view 当前装饰的视图项，即列表项
     * @param parent 列表项的父视图，即RecyclerView
     * @param state 列表状态对象
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so only the right edge ends up non-zero. The dp value is
        // converted again on every call.
        super.getItemOffsets(outRect, view, parent, state);

        // 设置右侧间距为4dp
        outRect.right = DisplayUtils.dpToPx(4.0F);

    }
}
