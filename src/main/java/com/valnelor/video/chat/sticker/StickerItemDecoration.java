/*
 * Gives each cell of the sticker grid its padding by working out, from the fragment adapter's
 * header positions, whether a position is a title row or which group, column and row a sticker
 * sits in. Titles get the edge spacing on the left, top and right, and stickers get a side offset
 * by column, spacing above, and extra spacing below when in their group's last row. It reads
 * fragment.adapter on every call, so it can run only after the fragment has created the adapter.
 */
package com.valnelor.video.chat.sticker;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickerItemDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing, middleSpacing, topSpacing, bottomSpacing;
    public final StickerBoardFragment fragment;
    /**
     * Arguments come in the order edge, middle, top, bottom; firstSpacing feeds middleSpacing and
     * secondSpacing feeds topSpacing.
     */
    public StickerItemDecoration(StickerBoardFragment fragment, int edgeSpacing, int firstSpacing, int secondSpacing, int bottomSpacing) {
        super();
        this.fragment = fragment;
        this.edgeSpacing = edgeSpacing;
        this.middleSpacing = firstSpacing;
        this.topSpacing = secondSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        if (fragment.adapter.isHeaderPosition(position)) {
            outRect.left = edgeSpacing;
            outRect.top = edgeSpacing;
            outRect.right = edgeSpacing;
        } else if (fragment.adapter.firstGroup.size() > 0 && position > fragment.adapter.getFirstHeaderPosition() && position < fragment.adapter.getFirstHeaderPosition() + fragment.adapter.firstGroup.size() + 1) {
            int index = position - (fragment.adapter.getFirstHeaderPosition() + 1);
            // Row count is the group size divided by 3, rounded up: 7 items give 2 + 1 = 3 rows,
            // so index 6 (row 2) is in the last row and gets bottomSpacing.
            int row = fragment.adapter.firstGroup.size() / 3 + (fragment.adapter.firstGroup.size() % 3 == 0 ? 0 : 1);
            // index % 3 is the column because each group starts in column 0 after a full-width
            // title; column 0 gets the edge on the left, column 2 the edge on the right, and
            // column 1 the middle spacing on the left.
            if (index % 3 == 0) {
                outRect.left = edgeSpacing;
            } else if(index % 3 == 2) {
                outRect.left = 0;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = middleSpacing;
            }
            if (index / 3 == row - 1) {
                outRect.top = topSpacing;
                outRect.bottom = bottomSpacing;
            } else {
                outRect.top = topSpacing;
            }
        } else if (fragment.adapter.secondGroup.size() > 0 && position > fragment.adapter.getSecondHeaderPosition() && position < fragment.adapter.getSecondHeaderPosition() + fragment.adapter.secondGroup.size() + 1) {
            // Same rules for the second group, indexed from its own title.
            int index = position - (fragment.adapter.getSecondHeaderPosition() + 1);
            int row = fragment.adapter.secondGroup.size() / 3 + (fragment.adapter.secondGroup.size() % 3 == 0 ? 0 : 1);
            if (index % 3 == 0) {
                outRect.left = edgeSpacing;
            } else if(index % 3 == 2) {
                outRect.left = 0;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = middleSpacing;
            }
            if (index / 3 == row - 1) {
                outRect.top = topSpacing;
                outRect.bottom = bottomSpacing;
            } else {
                outRect.top = topSpacing;
            }
        }
    }
}
