/*
 * Keeps ballX's horizontal center at centerX plus spacing times the animated value, then redraws;
 * centerX 100, spacing 20 and value -1 give 80.
 */
package app.widget5;

import android.animation.ValueAnimator;

public class CenterXAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BallPulseView owner;

    public CenterXAnimatorUpdater(BallPulseView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.owner.ballX.setCenterX(this.owner.centerX + (((Float) animation.getAnimatedValue()).floatValue() * this.owner.spacing));
        this.owner.invalidate();
    }
}
