/*
 * Moves ballY's center X to the owner's centerX plus spacing times the animated value, without
 * calling invalidate.
 */
package app.widget5;

import android.animation.ValueAnimator;

public class CenterYAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BallPulseView owner;

    public CenterYAnimatorUpdater(BallPulseView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.owner.ballY.setCenterX(this.owner.centerX + (this.owner.spacing * ((Float) animation.getAnimatedValue()).floatValue()));
    }
}
