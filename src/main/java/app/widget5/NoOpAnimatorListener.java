/*
 * Animator update listener that ignores every frame.
 */
package app.widget5;

import android.animation.ValueAnimator;

public class NoOpAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
