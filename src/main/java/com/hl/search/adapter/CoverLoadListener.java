/*
 * Drives a result's cover image from image-load callbacks: the cover is hidden when a load starts
 * and is shown again only when a non-null bitmap arrives for the URL this listener was built with.
 */
package com.hl.search.adapter;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

public class CoverLoadListener implements ImageUtils.ImageLoadListener {
    /**
     * The URL this listener waits for; a completed load for any other URL hides the cover instead
     * of showing the bitmap.
     */
    public final String expectedUrl;
    public final SearchCommonVideoListAdapter.SearchCommonViewHolder holder;

    public CoverLoadListener(
            SearchCommonVideoListAdapter adapter, String url, SearchCommonVideoListAdapter
                    .SearchCommonViewHolder holder) {
        this.expectedUrl = url;
        this.holder = holder;
    }

    @Override
    public void onLoadStarted(String url, View view, StateHolder info) {
        this.holder.coverView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        if (bitmap != null && url.equals(this.expectedUrl)) {
            this.holder.coverView.setVisibility(View.VISIBLE);
            this.holder.coverView.setImageBitmap(bitmap);
        } else {
            this.holder.coverView.setVisibility(View.GONE);
        }
    }
}
