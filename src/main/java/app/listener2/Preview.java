/*
 * Mutable holder for an image preview: an int id, source and thumbnail Uris, a decoded bitmap, a
 * timestamp, width, height and a caption, each written through its own setter.
 */
package app.listener2;

import android.graphics.Bitmap;
import android.net.Uri;

public class Preview {
    public int id;
    public Uri uri;
    public Uri thumbnailUri;
    /**
     * The Bitmap is held by a strong reference, so its pixels stay in memory as long as this
     * Preview is reachable.
     */
    public Bitmap bitmap;
    public long timestamp;
    public int width;
    public int height;
    public String caption;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.caption = thumbnailPath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
