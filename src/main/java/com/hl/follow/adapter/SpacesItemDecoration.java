package com.hl.follow.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Puts the same space (in pixels) around every item: left, top, right and bottom. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public SpacesItemDecoration(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		outRect.set(left, top, right, bottom);
	}
}
