/*
 * Adds 8 dp, converted to pixels by DisplayUtils, below every item in a RecyclerView; the other
 * offsets are left as the base class sets them.
 */
package com.hl.letter.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

public class MyFamItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = DisplayUtils.dpToPx(8.0F);
    }
}
