/*
 * Each animator frame sets the owner's score text to the animated value on both axes, so it scales
 * evenly from its centre.
 */
package app.dialog.presenter;

import android.animation.ValueAnimator;

/** Scales the winner's score text with the animator's value. */
public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PkHostView owner;

    public ScaleUpdateListener(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        // The cast needs an animator that produces Float values; 1.0 is the text's normal size.
        float val = (Float) anim.getAnimatedValue();
        owner.scoreTextView.setScaleX(val);
        owner.scoreTextView.setScaleY(val);
    }
}
