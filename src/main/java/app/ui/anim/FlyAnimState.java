/*
 * Shared mutable state for one flying-image animation. It holds the running animators, a stop flag
 * checked before the second stage starts, and flags the image listeners set when each cache image
 * loads. The flags are volatile.
 */
package app.ui.anim;

import android.animation.AnimatorSet;
import android.view.animation.RotateAnimation;

import app.widget5.StoragePaths;

import util.strings.StringDecoder;

public class FlyAnimState {
    public static final String TAG = StringDecoder.decode("", "");
    public static long defaultDuration = 1000L;
    public static long animDuration = 1000L;
    public static final String cachePathImage =
            StoragePaths.getCacheDir() + StringDecoder.decode("", "");
    public static final String cachePathThumb =
            StoragePaths.getCacheDir() + StringDecoder.decode("", "");
    public AnimatorSet animatorSet;
    public RotateAnimation rotateAnimation;
    public volatile boolean isStopped;
    public volatile boolean mainImageLoaded;
    public volatile boolean thumbImageLoaded;
}
