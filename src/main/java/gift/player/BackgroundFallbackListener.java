/*
 * Image-load listener that fills the GiftOverlay's second bitmap and then asks the overlay to
 * start frame playback with the key, config, path and tag captured at construction. Both callbacks
 * mark the second image ready and call startFramePlayback. onLoadStarted puts a bundled drawable
 * in place of a loaded bitmap, and onLoadComplete stores the delivered bitmap.
 */
package gift.player;

import android.graphics.Bitmap;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.flip.ConfigLoader;

public class BackgroundFallbackListener implements ImageUtils.ImageLoadListener {

    public final GiftOverlay player;
    public final String key;
    public final ConfigLoader.Config config;
    public final String path;
    public final String tag;

    public BackgroundFallbackListener(GiftOverlay player, String key, ConfigLoader.Config config, String path, String tag) {
        this.player = player;
        this.key = key;
        this.config = config;
        this.path = path;
        this.tag = tag;
    }

    public void onLoadStarted(String uri, View view, StateHolder state) {
        // If the overlay reports its activity is gone, nothing is set, so secondImageReady stays
        // unchanged and no playback is started.
        if (!this.player.isActivityAlive()) {
            return;
        }
        this.player.secondBitmap = LMBitmapHelper.getBitmap(R.drawable.aawwnn);
        this.player.secondImageReady = true;
        this.player.startFramePlayback(this.key, this.config, this.path, this.tag);
    }

    public void onLoadComplete(String uri, View view, Bitmap bitmap) {
        this.player.secondBitmap = bitmap;
        this.player.secondImageReady = true;
        this.player.startFramePlayback(this.key, this.config, this.path, this.tag);
    }

}
