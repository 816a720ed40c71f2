/*
 * Sets a view's background from a loaded bitmap and reports the result to an optional
 * remote-resource state, which gets wheelState 1 on success or 2 on failure, followed by
 * applyIfReady.
 */
package app.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.dialog7.GarriTiaLayout;

import app.chat6.StateHolder;

public class BackgroundImageCallback implements ImageUtils.ImageLoadListener {
    public final View view;
    public final GarriTiaLayout.RemoteResState callback;

    public BackgroundImageCallback(View view, GarriTiaLayout.RemoteResState callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(String url, View target, StateHolder state) {
        if (this.callback != null) {
            this.callback.wheelState = 2;
            this.callback.applyIfReady();
        }
    }

    @Override
    public void onLoadComplete(String url, View target, Bitmap bitmap) {
        // The background is set before the state is notified, so applyIfReady runs after the view
        // has already changed.
        this.view.setBackground(new BitmapDrawable(bitmap));
        if (this.callback != null) {
            this.callback.wheelState = 1;
            this.callback.applyIfReady();
        }
    }
}
