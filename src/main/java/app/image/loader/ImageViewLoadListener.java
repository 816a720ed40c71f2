/*
 * Glide bitmap listener that passes a successful load to an optional ImageLoadCallback with the
 * stored view and an empty url. Failures are left to Glide and are not reported.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Tells the load callback when a resource image has been loaded into its view.
 */
public class ImageViewLoadListener implements RequestListener<Bitmap> {
    public final AbstractImageLoader.ImageLoadCallback callback;
    public final ImageView imageView;

    public ImageViewLoadListener(GlideImageLoader loader, final AbstractImageLoader.ImageLoadCallback callback, final ImageView imageView) {
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // The callback may be null, in which case success passes silently.
        if (callback != null) {
            callback.onImageLoaded(imageView, "");
        }
        // false lets Glide set the bitmap into the target after this notice.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // false keeps Glide's own failure handling, such as the error drawable.
        return false;
    }
}
