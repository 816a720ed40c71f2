/*
 * Passes both file-load callbacks unchanged to the wrapped listener, so it can stand in wherever a
 * FileLoadListener is expected; a null delegate fails only once a callback arrives.
 */
package app.net6;

import android.graphics.Bitmap;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

import java.io.File;

public class ForwardingLoadListener implements ImageUtils.FileLoadListener {
    public final ImageUtils.FileLoadListener delegate;

    public ForwardingLoadListener(ImageUtils.FileLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoadFailed(String url, StateHolder state) {
        this.delegate.onLoadFailed(url, state);
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, File file) {
        this.delegate.onLoadComplete(url, bitmap, file);
    }
}
