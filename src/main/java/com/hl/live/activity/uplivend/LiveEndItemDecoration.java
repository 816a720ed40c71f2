/*
 * Sets each list item's offsets to 15 dp left and right, 7 dp on top and 0 below, converted to
 * pixels with DisplayUtils, and then passes the rect to the base class.
 */
package com.hl.live.activity.uplivend;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

public class LiveEndItemDecoration extends RecyclerView.ItemDecoration {

    public LiveEndItemDecoration(NewUpLiveEndAdpater.ListSectionHolder callback) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(7.0F), DisplayUtils.dpToPx(15.0F), 0);
        super.getItemOffsets(outRect, view, parent, state);
    }

}
