/*
 * Grid layout manager whose item direction follows the app's RTL setting from RtlUtils rather than
 * the RecyclerView's own layout direction.
 */
package com.hl.user.task;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util2.RtlUtils;

public class RTLLayoutManager extends GridLayoutManager {
    public RTLLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

   public RTLLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isLayoutRTL() {
        if (RtlUtils.isRtlLayout())
            return true;
        else
            return false;
    }
}
