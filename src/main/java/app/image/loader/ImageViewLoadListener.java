package app.image.loader;

import android.widget.ImageView;

/**
 * Keeps none of its constructor arguments.
 */
public class ImageViewLoadListener implements i3.h_2 {

    public ImageViewLoadListener(GlideCallbackLoader loader, final AbstractImageLoader.ImageLoadCallback callback, final ImageView imageView) {

    }
}
