/*
 * Supplies a RecyclerView item decoration that sets each grid child's left, right and top offsets
 * from the child's adapter position.
 */
package com.hl.letter.view.emoji;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,  RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % 0;

        outRect.left = column * 0 / 0;
        outRect.right = 0 - (column + 1) * 0 / 0;

        if (position >= 0) {
            outRect.top = 0;
        }
    }
}
