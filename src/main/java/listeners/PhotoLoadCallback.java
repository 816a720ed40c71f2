/*
 * Takes the result of an image load and shows the bitmap in the photo viewer fragment that asked
 * for it, as long as that fragment can still show it.
 */
package listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import image.gallery.PhotoViewerFragment;

/**
 * Shows the loaded picture in the photo viewer page that asked for it.
 */
public class PhotoLoadCallback implements ImageUtils.ImageLoadListener {
    public final PhotoViewerFragment fragment;

    public PhotoLoadCallback(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // A failed load (null bitmap), a finished activity or a photo view already gone ends the
        // call with nothing drawn.
        if (bitmap == null || !this.fragment.isActivityAlive() || this.fragment.photoView == null) {
            return;
        }
        this.fragment.photoView.setImageBitmap(bitmap);
    }
}
