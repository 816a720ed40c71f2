/*
 * Wraps another ImageLoadListener and, on success, renders the loaded bitmap through an off-screen
 * BitmapSafeImageView inflated from R.layout.aalluu. This applies the requested scale type within
 * width by height, and the view's drawing-cache snapshot, passed through LMBitmapHelper.scale,
 * goes to the wrapped listener. Failures are forwarded unchanged. A null bitmap or an unset
 * ImageUtils.application produces no callback.
 */
package com.hl.live.utils.classload;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import app.widget5.BitmapSafeImageView;

import app.chat6.StateHolder;

public class ScaledImageListener implements ImageUtils.ImageLoadListener {
    public final ImageView.ScaleType scaleType;
    public final int width;
    public final int height;
    public final ImageUtils.ImageLoadListener delegate;

    public ScaledImageListener(ImageView.ScaleType scaleType, int width, int height, ImageUtils.ImageLoadListener listener) {
        this.scaleType = scaleType;
        this.width = width;
        this.height = height;
        this.delegate = listener;
    }

    @Override
    public void onFailure(String uri, View imageView, StateHolder t) {
        if (delegate != null) {
            delegate.onFailure(uri, imageView, t);
        }
    }

    @Override
    public void onSuccess(String uri, View imageView, Bitmap bitmap) {
        // ImageUtils.application is the context for inflating the off-screen view, so without it
        // the success is dropped rather than forwarded.
        if (bitmap != null && ImageUtils.application != null) {
            @SuppressLint("InflateParams")
            BitmapSafeImageView viewHolder = (BitmapSafeImageView) LayoutInflater.from(ImageUtils.application)
                    .inflate(R.layout.aalluu, null);
            if (scaleType != null) {
                viewHolder.setScaleType(scaleType);
            }
            viewHolder.setImageBitmap(bitmap);
            viewHolder.setDrawingCacheEnabled(true);
            // Plain pixel counts are passed as measure specs. A small positive int carries the
            // UNSPECIFIED mode bits, and the layout call that follows fixes the actual bounds at
            // width by height.
            viewHolder.measure(width, height);
            viewHolder.layout(0, 0, width, height);
            viewHolder.buildDrawingCache();
            Bitmap cache = viewHolder.getDrawingCache();
            // buildDrawingCache yields no bitmap when, for example, the laid-out size is zero. In
            // that case the original, unscaled bitmap is forwarded instead.
            if (cache == null) {
                if (delegate != null) {
                    delegate.onSuccess(uri, imageView, bitmap);
                }
            } else {
                if (delegate != null) {
                    Bitmap scaled = LMBitmapHelper.scale(cache, width, height, null, true);
                    delegate.onSuccess(uri, imageView, scaled);
                }
            }
            // The cache is freed only after the delegate's onSuccess has returned, so the snapshot
            // stays intact for the whole call.
            viewHolder.destroyDrawingCache();
            viewHolder.setDrawingCacheEnabled(false);
        }
    }
}
