/*
 * Shrinks the seat's animationView evenly as a float animator advances, using scale = 1 -
 * value·2/3. Value 0 gives full size, 0.5 gives 2/3 and 1 gives 1/3.
 */
package app.vcall.ninebeam;

import android.animation.ValueAnimator;

import app.homepage.card.AudienceSeatView;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AudienceSeatView owner;

    public ScaleUpdateListener(AudienceSeatView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes the animator produces Float values, for example one built with ofFloat;
        // other types throw ClassCastException.
        float value = ((Float)animator.getAnimatedValue()).floatValue();
        this.owner.animationView.setScaleX(1f - value * 2f / 3f);
        this.owner.animationView.setScaleY(1f - value * 2f / 3f);
    }
}
