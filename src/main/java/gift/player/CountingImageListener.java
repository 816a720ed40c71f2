/*
 * Image-load listener that supplies VvGiftPlayer's main image bitmap and then calls startPlayback,
 * which goes on only once imageLoaded and maskLoaded are both true. Either callback marks the
 * image loaded. onLoadStarted decodes a bundled drawable, and onLoadComplete uses the delivered
 * bitmap.
 */
package gift.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.media.GiftConfig;

public class CountingImageListener implements ImageUtils.ImageLoadListener {
    public final VvGiftPlayer owner;
    public final GiftConfig info;
    public final String key;
    public final String path;

    public CountingImageListener(VvGiftPlayer owner, GiftConfig info, String key, String path) {
        this.owner = owner;
        this.info = info;
        this.key = key;
        this.path = path;
    }

    public void onLoadStarted(String uri, View view, StateHolder state) {
        // With no listener, or one that reports it is unavailable, nothing is set, so imageLoaded
        // stays false and startPlayback cannot begin.
        if (this.owner.listener == null || !this.owner.listener.isAvailable()) {
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the decoded bitmap at its stored pixel size instead of scaling it
        // to the screen density.
        options.inScaled = false;
        this.owner.imageBitmap = LMBitmapHelper.decodeBitmap(R.drawable.aawwoo, options);
        this.owner.imageLoaded = true;
        this.owner.startPlayback(this.info, this.key, this.path);
    }

    public void onLoadComplete(String uri, View view, Bitmap bitmap) {
        this.owner.imageBitmap = bitmap;
        this.owner.imageLoaded = true;
        this.owner.startPlayback(this.info, this.key, this.path);
    }
}
