package com.hl.homepage.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.preview.gl.AppHelper;

/** Keeps the list's scroll state and, at the bottom, shows the loading footer and loads the next page, as GenderScrollListener does. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final VideoGirlFragment fragment;

    public ScrollListener(VideoGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.position = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.loading && AppHelper.isScrolledToBottom(recyclerView)) {
            fragment.adapter.position = 0;
            fragment.adapter.notifyDataSetChanged();
            fragment.loadData2(false);
        }
    }
}
