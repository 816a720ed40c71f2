/*
 * Runnable that loads an SVGA animation from the app's assets for an ImageLoader2. It opens the
 * named asset through the owner's context, derives a cache key from the asset name through
 * SVGACache.d.b, and hands the stream, key and listeners to owner.decodeFromStream. Any exception
 * is routed to owner.notifyError together with the asset name.
 */
package app.svga;

import android.content.Context;
import android.content.res.AssetManager;

import app.lang.KeyCombiner;

import com.opensource.svgaplayer.SVGACache;

import java.io.InputStream;

public final class AssetLoadTask implements Runnable {
    public final ImageLoader2 owner;
    public final String assetName;
    public final ImageLoader2.ImageLoadListener callback;
    public final ImageLoader2.SvgaListener listener;

    public AssetLoadTask(ImageLoader2 owner, String assetName, ImageLoader2.ImageLoadListener callback,
                         ImageLoader2.SvgaListener listener) {
        super();
        this.owner = owner;
        this.assetName = assetName;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            Context context = owner.context;
            // With no context or no AssetManager the task ends without calling decodeFromStream or
            // notifyError, so the callback hears nothing.
            if (context != null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    // A missing asset makes open throw, which lands in the catch and reaches
                    // notifyError.
                    InputStream is = assets.open(assetName);
                    if (is != null) {
                        String prefix = KeyCombiner.combine("", "");
                        String key = SVGACache.d.b(prefix + assetName);
                        // The stream is not closed here; it is handed to decodeFromStream along
                        // with the key.
                        owner.decodeFromStream(is, key, callback, true, listener, assetName);
                    }
                }
            }
        } catch (Exception e) {
            owner.notifyError(e, callback, assetName);
        }
    }
}
