/*
 * Image load listener for the main image cache path. On success it sets mainImageLoaded on the
 * shared state and logs; on failure it only logs the path and reason, leaving the flag unchanged.
 */
package app.ui.anim;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.logging.FileLogger;

import util.strings.StringDecoder;

public class ImageLoadFailureListener implements ImageUtils.ImageLoadListener {
    public final FlyAnimState state;

    public ImageLoadFailureListener(FlyAnimState state) {
        this.state = state;
    }

    @Override
    public void onLoadingFailed(String str, View view, StateHolder failReason) {
        FileLogger.logMessage(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + FlyAnimState.cachePathImage
                        + StringDecoder.decode("", "") + failReason);
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // Nothing in this listener resets the flag, so it stays set for the life of this state.
        state.mainImageLoaded = true;
        FileLogger.logMessage(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }
}
