/*
 * Loads the next page whenever the list is scrolled to its bottom and no load is already running.
 */
package com.hl.homepage.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.preview.gl.AppHelper;

/** 滑到底部时加载下一页。 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final VideoGirlFragment fragment;

    public ScrollListener(VideoGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // loading is checked first, so repeated scroll events during a load neither run the bottom
        // check nor call loadData2 again.
        if (!fragment.loading && AppHelper.isScrolledToBottom(recyclerView)) {
            fragment.loadData2(false);
        }
    }
}
