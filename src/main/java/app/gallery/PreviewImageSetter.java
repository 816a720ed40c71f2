/*
 * Shows the bitmap decoded by PreviewImageLoader in that loader's target view, or drawable aappnn
 * when decoding returned null; PreviewImageLoader posts it through MainHandler.post2.
 */
package app.gallery;

import android.graphics.Bitmap;

import com.highlive.live.R;

public class PreviewImageSetter implements Runnable {
    public final PreviewImageLoader loader;
    public final Bitmap bitmap;

    public PreviewImageSetter(PreviewImageLoader previewImageLoader, Bitmap bitmap) {
        this.loader = previewImageLoader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            loader.target.setImageBitmap(bitmap);
        } else {
            loader.target.setImageResource(R.drawable.aappnn);
        }
    }
}
