/*
 * Handles the two outcomes of an image load for a FrameAnimView. On success it stores the loaded
 * bitmap in the owner's defaultBitmap; on failure it stores a bitmap decoded from a bundled
 * drawable resource. Either way it then marks the owner ready and calls startWhenReady with the
 * uri, config, cache key and variant captured at construction.
 */
package app.flip;

import android.graphics.Bitmap;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

public class FrameAnimImageListener implements ImageUtils.ImageLoadListener {
    public final FrameAnimView owner;
    public final String uri;
    public final ConfigLoader.Config config;
    public final String cacheKey;
    public final String variant;

    public FrameAnimImageListener(FrameAnimView owner, String uri, ConfigLoader.Config config, String cacheKey, String variant) {
        this.owner = owner;
        this.uri = uri;
        this.config = config;
        this.cacheKey = cacheKey;
        this.variant = variant;
    }

    @Override
    public void onLoadFailed(String url, View image, StateHolder info) {
        // Fall back to the bundled placeholder image
        this.owner.defaultBitmap = LMBitmapHelper.decodeResource(R.drawable.aawwnn);
        // Both fields are set before startWhenReady is called, so that call already sees the new
        // bitmap and the ready flag.
        this.owner.viewReady = true;
        this.owner.startWhenReady(this.uri, this.config, this.cacheKey, this.variant);
    }

    @Override
    public void onLoadComplete(String url, View image, Bitmap bitmap) {
        this.owner.defaultBitmap = bitmap;
        this.owner.viewReady = true;
        this.owner.startWhenReady(this.uri, this.config, this.cacheKey, this.variant);
    }
}
