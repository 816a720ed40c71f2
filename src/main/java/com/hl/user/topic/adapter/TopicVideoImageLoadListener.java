/*
 * Receives the cover bitmap load for one topic video holder. The bitmap goes into the holder's
 * cover image only when the load succeeded and its uri matches the url this listener was created
 * with; every other outcome hides the cover.
 */
package com.hl.user.topic.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

public class TopicVideoImageLoadListener implements ImageUtils.ImageLoadListener {
    public final String imageUrl;
    public final TopicVideoHorizontalScrollAdapter.TopicVideoViewHolder viewHolder;

    public TopicVideoImageLoadListener(TopicVideoHorizontalScrollAdapter adapter, String imageUrl, TopicVideoHorizontalScrollAdapter.TopicVideoViewHolder viewHolder) {
        this.imageUrl = imageUrl;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, StateHolder loadInfo) {
        // A failed load hides the cover.
        viewHolder.coverImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap bm) {
        // Ignore results that belong to a recycled holder
        if (bm == null || !imageUri.equals(imageUrl)) {
            // A null bitmap, or a uri other than the requested url, also hides the cover instead
            // of showing it.
            viewHolder.coverImage.setVisibility(View.GONE);
            return;
        }
        viewHolder.coverImage.setVisibility(View.VISIBLE);
        viewHolder.coverImage.setImageBitmap(bm);
    }
}
