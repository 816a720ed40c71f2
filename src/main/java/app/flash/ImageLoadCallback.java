/*
 * Receives a sweep bitmap loaded from a URL for a FlashInnerTextView. It stores the bitmap under
 * the view's monitor, caches it under the view's current key and posts a redraw from any thread.
 */
package app.flash;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils.ImageLoadListener;

import app.chat6.StateHolder;

public class ImageLoadCallback implements ImageLoadListener {
    public final FlashView.FlashInnerTextView view;

    public ImageLoadCallback(FlashView.FlashInnerTextView view) {
        this.view = view;
    }

    @Override
    public void onImageLoaded(String imageUrl, View view, Bitmap loadedImage) {
        synchronized (this.view) {
            this.view.bitmap = loadedImage;
            this.view.cacheBitmap(this.view.cacheKey.get(), this.view.bitmap);
            this.view.postInvalidate();
        }
    }

    @Override
    public void onImageFailed(String imageUrl, View view, StateHolder stateHolder) {

    }
}
