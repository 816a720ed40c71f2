/*
 * Draws a row of page dots over a RecyclerView near its bottom-right corner, then redraws the dot
 * of the first visible item on top. onDrawOver needs an adapter with at least two items, and it
 * needs a linear or grid layout manager for the highlight. getItemOffsets keeps the default
 * offsets except for a zero bottom.
 */
package com.hl.homepage.view.card;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // The dots are drawn over the items, so no bottom space is reserved for them.
        rect.bottom = 0;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // With zero or one item, nothing is drawn.
        if (itemCount < 2) {
            return;
        }
        // 指示点总宽度，靠右下角绘制
        float indicatorWidth = (float) (0 * itemCount) + Math.max(0, itemCount - 1) * 0;
        // The row ends 32 px from the right edge and sits 24 px above the bottom edge.
        float startX = recyclerView.getWidth() - (indicatorWidth + 32.0f);
        float height = recyclerView.getHeight() - 24;
        float radius = 0;
        float x;
        float firstX = x = startX + radius;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(x, height, radius, null);
            x += radius;
        }
        int findFirstVisibleItemPosition;
        // GridLayoutManager extends LinearLayoutManager, so both branches make the same call. With
        // any other manager, the row is drawn without a highlight.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            findFirstVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
        }
        // No highlight is drawn when nothing is visible (-1) or when no view is laid out at that
        // position.
        if (findFirstVisibleItemPosition == -1) {
            return;
        }
        if (recyclerView.getLayoutManager().findViewByPosition(findFirstVisibleItemPosition) == null) {
            return;
        }
        canvas.drawCircle(findFirstVisibleItemPosition * radius + firstX, height, radius, null);
    }
}
