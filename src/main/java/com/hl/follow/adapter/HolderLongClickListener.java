/*
 * Long-press handler that does nothing and returns true, so the long press counts as consumed.
 */
package com.hl.follow.adapter;

import android.view.View;

public class HolderLongClickListener implements View.OnLongClickListener {
    public HolderLongClickListener(VideoViewpager2Adapter.ViewHolder outer) {

    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
