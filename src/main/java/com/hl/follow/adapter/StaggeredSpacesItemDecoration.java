/*
 * Adds gaps around the items of a staggered grid. Every item gets a bottom gap of spacing. An even
 * span index gets a full left gap and a half right gap, and an odd index gets the reverse. Example
 * with spacing 20: the outer edges get 20, and the gap between the two columns is 10 plus 10,
 * which makes 20.
 */
package com.hl.follow.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public StaggeredSpacesItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs the view's layout params to come from a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.getSpanIndex() % 2 == 0){
            outRect.left = spacing;
            outRect.right = spacing / 2;
        }else {
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
        outRect.bottom = spacing;
    }
}
