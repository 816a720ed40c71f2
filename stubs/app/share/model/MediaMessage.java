package app.share.model;

import android.graphics.Bitmap;

/**
 * Part of the stand-in for the share-to-app SDK (see app.share.client.DefaultShareClient): what is shared,
 * an image or a web page, with its title, description and thumbnail.
 */
public class MediaMessage {
    public ImageObject image;
    public WebpageObject webpage;
    public String title;
    public String description;
    public Bitmap thumbImage;

    public MediaMessage(ImageObject image) {
        this.image = image;
    }

    public MediaMessage(WebpageObject webpage) {
        this.webpage = webpage;
    }

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
