/*
 * Copies two animated values from a running ValueAnimator onto the owner's scaleView as its X and
 * Y scale on every frame.
 */
package app.rendabex.ui;

import android.animation.ValueAnimator;

import util.strings.StringDecoder;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CameraUtils owner;

    public ScaleUpdateListener(CameraUtils outer) {
        owner = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each value is looked up by property name, so the animator must carry
        // PropertyValuesHolders under those names.
        Float scaleX = (Float) animation.getAnimatedValue(StringDecoder.decode("", ""));
        Float scaleY = (Float) animation.getAnimatedValue(StringDecoder.decode("", ""));
        owner.scaleView.setScaleX(scaleX);
        owner.scaleView.setScaleY(scaleY);
    }
}
