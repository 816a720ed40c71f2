/*
 * Handles the outcome of a tag-image load for a video feature card holder. Both results are posted
 * through MainHandler.post before any view is touched. A failed load hides holder.tagView; a
 * successful one shows it and sets a scaled copy of the bitmap.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import app.AppRuntime;
import app.chat6.StateHolder;
import app.task5.MainHandler;
import app.util8.DisplayUtils;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

public class VideoFeatureCardImageCallback implements ImageUtils.ImageLoadListener {

    public final VideoFeatureCard.VideoFeatureCardHolder holder;

    public VideoFeatureCardImageCallback(VideoFeatureCard videoFeatureCard, VideoFeatureCard.VideoFeatureCardHolder tempHolder) {
        holder = tempHolder;
    }

    @Override
    public void onLoadingFailed(String s, View view, StateHolder failReason) {
        MainHandler.post(new Runnable() {
            public void run() {
                holder.tagView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadingComplete(String s, View view, final Bitmap loadedBitmap) {
        MainHandler.post(new Runnable() {
            public void run() {
                // A null or recycled bitmap leaves tagView with whatever visibility it already
                // had.
                if (loadedBitmap == null || loadedBitmap.isRecycled()) {
                    return;
                }

                holder.tagView.setVisibility(View.VISIBLE);
                // called for its side effect only
                AppRuntime.getContext();
                // The target width is two thirds of half the screen, computed with integer
                // division. With widthPixels 1080, maxWidth is 540 and the bitmap is scaled to 540
                // * 2 / 3 = 360 pixels.
                final int maxWidth = DisplayUtils.displayMetrics.widthPixels / 2;
                Bitmap bitmap = LMBitmapHelper.scaleToWidth(loadedBitmap, maxWidth * 2 / 3);
                // If scaling yields null, the view stays visible with its previous image.
                if (bitmap != null) {
                    holder.tagView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
