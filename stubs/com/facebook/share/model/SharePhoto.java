// Stand-in for the Facebook SDK (facebook-share), SharePhoto: a photo to share, by its image URL.
package com.facebook.share.model;

import android.net.Uri;

public class SharePhoto {
    private final Uri imageUrl;

    public SharePhoto(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }
}
