package app.image.loader;

import android.widget.ImageView;

/**
 * Keeps none of its constructor arguments.
 */
public class StringImageLoadListener implements i3.h_2 {

    public StringImageLoadListener(GlideCallbackLoader loader, final AbstractImageLoader.ImageLoadCallback callback, final ImageView imageView, final String url) {

    }
}
