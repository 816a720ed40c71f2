/*
 * Adapts one ImageUtils.ImageLoadListener to another: a completed load goes to the delegate's
 * onSuccess with the same url, view and bitmap, and the start event is passed straight through.
 */
package app.net6;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

public class DelegatingImageListener implements ImageUtils.ImageLoadListener {
    public final ImageUtils.ImageLoadListener delegate;

    public DelegatingImageListener(ImageUtils.ImageLoadListener imageLoadListener) {
        this.delegate = imageLoadListener;
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        this.delegate.onSuccess(url, view, bitmap);
    }

    @Override
    public void onLoadingStarted(String url, View view, StateHolder stateHolder) {
        this.delegate.onLoadingStarted(url, view, stateHolder);
    }
}
