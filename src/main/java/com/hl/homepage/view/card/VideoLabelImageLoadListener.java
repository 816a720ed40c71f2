/*
 * Applies a loaded badge image to a VideoLabelCard holder, deferring each view change through
 * MainHandler.post2. A failure hides the badge. A success with a bitmap that is not recycled shows
 * the badge and sets a copy scaled to a target width of one third of the screen width.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.task5.MainHandler;

import app.AppRuntime;

import app.util8.DisplayUtils;

import app.chat6.StateHolder;

public class VideoLabelImageLoadListener implements ImageUtils.ImageLoadListener {
    public final VideoLabelCard.VideoFeatureCardHolder holder;

    public VideoLabelImageLoadListener(VideoLabelCard card, VideoLabelCard.VideoFeatureCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                holder.coverBadge.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap originBitmap) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // A null or recycled bitmap is skipped and leaves the badge as it was, unlike a
                // failure, which hides it.
                if (originBitmap != null && !originBitmap.isRecycled()) {
                    holder.coverBadge.setVisibility(View.VISIBLE);

                    AppRuntime.getContext();
                    // 目标宽度为屏幕半宽的 2/3
                    int halfWidth = DisplayUtils.displayMetrics.widthPixels / 2;

                    // Half the width times 2/3 gives a third of the screen; for example 1080
                    // pixels gives halfWidth 540 and a target of 360. A null result leaves the
                    // badge visible without a new image.
                    Bitmap scaledBitmap = LMBitmapHelper.scaleBitmap(originBitmap, halfWidth * 2 / 3);
                    if (scaledBitmap != null) {
                        holder.coverBadge.setImageBitmap(scaledBitmap);
                    }
                }
            }
        });
    }
}
