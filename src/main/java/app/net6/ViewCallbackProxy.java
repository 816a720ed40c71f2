package app.net6;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

/**
 * Hands both image-load callbacks unchanged to the wrapped listener, so it can replace any
 * ImageLoadListener; a null delegate fails only once a callback arrives.
 */
public class ViewCallbackProxy implements ImageUtils.ImageLoadListener {
    public final ImageUtils.ImageLoadListener delegate;

    public ViewCallbackProxy(ImageUtils.ImageLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
        this.delegate.onLoadFailed(url, view, state);
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        this.delegate.onLoadComplete(url, view, bitmap);
    }
}
