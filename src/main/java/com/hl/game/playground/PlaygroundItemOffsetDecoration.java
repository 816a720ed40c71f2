/*
 * Spaces cards in a staggered grid: each card gets ITEM_SPACING above and below, and cards held to
 * one column also get it left and right, so full-span cards reach the sides. Views with other
 * layout params get no offset.
 */
package com.hl.game.playground;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util8.DisplayUtils;

/**
 * 发现界面Card的间隔控制
 */
public class PlaygroundItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * 4.5dp in pixels, computed once; two neighbouring columns each add it, so the gap between
     * them is 9dp.
     */
    public static final int ITEM_SPACING = DisplayUtils.dpToPx(4.5f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获得view的布局参数
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            outRect.top = ITEM_SPACING;
            outRect.bottom = ITEM_SPACING;

            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
            // 排除占满全屏的，左右就不用加间隔了
            if (!layoutParams.isFullSpan()) {
                outRect.left = ITEM_SPACING;
                outRect.right = ITEM_SPACING;
            }
        }
    }
}
