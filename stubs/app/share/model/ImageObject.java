package app.share.model;

import android.graphics.Bitmap;

/**
 * Part of the stand-in for the share-to-app SDK (see app.share.client.DefaultShareClient): an image to share.
 */
public class ImageObject {
    public Bitmap bitmap;

    public ImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
