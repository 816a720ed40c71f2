/*
 * Waits for an image load, then tries to start a FrameAnimView playback with the arguments it was
 * built with. A successful load stores the loaded bitmap; a failed one stores a drawable fallback.
 * In both cases imageReady is set before startWhenReady is called, which still needs viewReady.
 */
package app.flip;

import android.graphics.Bitmap;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

public class ImageLoadListener implements ImageUtils.ImageLoadCallback {
    public final FrameAnimView frameAnimView;
    public final String md5Key;
    public final ConfigLoader.Config config;
    public final String name;
    public final String sender;

    public ImageLoadListener(FrameAnimView view, String md5Key, ConfigLoader.Config config, String name, String sender) {
        this.frameAnimView = view;
        this.md5Key = md5Key;
        this.config = config;
        this.name = name;
        this.sender = sender;
    }

    @Override
    public void onLoadingFailed(String uriStr, View imageView, StateHolder sth) {
        // The fallback bitmap lets playback go ahead even when the image cannot be loaded.
        this.frameAnimView.loadedBitmap = LMBitmapHelper.decodeResource(R.drawable.aawwnn);
        this.frameAnimView.imageReady = true;
        this.frameAnimView.startWhenReady(this.md5Key, this.config, this.name, this.sender);
    }

    @Override
    public void onLoadingComplete(String uriStr, View imageView, Bitmap bmp) {
        this.frameAnimView.loadedBitmap = bmp;
        this.frameAnimView.imageReady = true;
        this.frameAnimView.startWhenReady(this.md5Key, this.config, this.name, this.sender);
    }
}
