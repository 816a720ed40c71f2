/*
 * Glide bitmap listener that passes a successful load to an optional ImageLoadCallback with the
 * stored view and url. Failures are left to Glide and are not reported.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Tells the load callback when the image at a url has been loaded into its view.
 */
public class StringImageLoadListener implements RequestListener<Bitmap> {
    public final AbstractImageLoader.ImageLoadCallback callback;
    public final ImageView imageView;
    public final String url;

    public StringImageLoadListener(GlideImageLoader loader, final AbstractImageLoader.ImageLoadCallback callback, final ImageView imageView, final String url) {
        this.callback = callback;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (callback != null) {
            // The url passed on is the one given to the constructor, not the model Glide received.
            callback.onImageLoaded(imageView, url);
        }
        // false lets Glide set the bitmap into the target afterwards.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // false keeps Glide's own failure handling, such as the error drawable.
        return false;
    }
}
