/*
 * Adds gaps between grid cells that span one column. Each such cell gets a bottom gap of spacing.
 * For two or three columns the horizontal gap is split between neighbours so the outer edges get
 * none. Cells that span more than one column, or whose layout params are not GridLayoutManager
 * params, get no offsets.
 */
package com.hl.follow.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DynamicSpacesItemDecoration extends RecyclerView.ItemDecoration {

	public int spacing;
	public int spanCount;

	public DynamicSpacesItemDecoration(int spacing, int spanCount) {
		this.spacing = spacing;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if(!(layoutParams instanceof GridLayoutManager.LayoutParams))
			return;
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams)layoutParams;
		if(params.getSpanSize()==1){
			if(spanCount == 2){
				int position = params.getSpanIndex();
				// Example with two columns and spacing 20: column 0 gets right 10 and column 1
				// gets left 10, so the gap between them totals 20.
				if(position % spanCount == 0){
					outRect.left = 0;
					outRect.right = spacing / 2;
				}else {
					outRect.left = spacing / 2;
					outRect.right = 0;
				}
				outRect.bottom = spacing;
			}else if(spanCount == 3){
				int position = params.getSpanIndex();
				int index = position% spanCount;
				// Example with spacing 30: column 0 gets right 20, column 1 gets left 10 and right
				// 10, and column 2 gets left 20. Each gap totals 30, and every cell loses 20 of
				// width, so the columns stay equal.
				if(index == 0){
					outRect.left = 0;
					outRect.right = spacing * 2 / 3;
				}else if(index==1){
					outRect.left = spacing / 3;
					outRect.right = spacing / 3;
				}else{
					outRect.left = spacing * 2 / 3;
					outRect.right = 0;
				}
				outRect.bottom = spacing;
			}else {
				outRect.bottom = spacing;
			}
		}
	}
}
