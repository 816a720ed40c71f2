/*
 * Receives the result of a badge load started by LabelImageView.loadLabelImage. A loaded bitmap
 * becomes the view's badge drawable, and a failure posts a RetryRunnable on the view after one
 * second. The stored retries and key parts let that runnable repeat the same load with one fewer
 * retry.
 */
package app.widget5;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

public class LabelLoadListener implements ImageUtils.ImageLoadListener {
    public final LabelImageView labelView;
    public final int retries;
    public final String keyPrefix;
    public final String keySuffix;
    

    public LabelLoadListener(LabelImageView labelImageView, int retries, String keyPrefix, String keySuffix) {
        labelView = labelImageView;
        this.retries = retries;
        this.keyPrefix = keyPrefix;
        this.keySuffix = keySuffix;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder sh) {
        labelView.postDelayed(new RetryRunnable(this), 1000L);
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        // The badge is only stored, not redrawn; it appears at the next draw.
        labelView.setLabelBitmap(new BitmapDrawable(labelView.getContext().getResources(), bitmap));
    }
}
