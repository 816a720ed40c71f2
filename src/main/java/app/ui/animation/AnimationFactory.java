/*
 * Builds view animators that move a view sideways through translationX. The slide-in animator runs
 * from the right side to a small overshoot and back to rest; the scroll animator waits and then
 * pushes the view left by a capped distance. Both are returned unstarted.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import app.util8.DisplayUtils;

/**
 * Utility factory for creating common view animations.
 */
public class AnimationFactory {

    /**
     * Creates a slide-in animation from the screen right edge to the final position.
     */
    public static ValueAnimator createSlideInAnimator(View target, int viewWidth,
                                                      Animator.AnimatorListener listener) {
        int offsetPx = DisplayUtils.dpToPx(1f);
        // With a 1080 px screen and a 300 px view, the view starts 780 px right of its rest
        // position.
        int startX = DisplayUtils.getScreenWidth() - viewWidth;
        int endX = -5 * offsetPx;

        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000L);
        // Keyframes go from startX to 5 dp left of rest and then to 0, giving a slight bounce over
        // one second.
        animator.setFloatValues(startX, endX, 0f);
        animator.addUpdateListener(new TranslationUpdater(target));
        return animator;
    }

    /**
     * Creates a scroll-out animation for a view.
     */
    public static ValueAnimator createScrollAnimator(View target, int delaySeconds,
                                                     int startX, int endX,
                                                     Animator.AnimatorListener listener) {
        int offsetPx = DisplayUtils.dpToPx(1f);
        // The sum startX + endX, capped at screen width less 20 dp; for a sum of 1000, a 1080 px
        // screen and 20 dp of 60 px, min(1000, 1020) gives 1000.
        int scrollDist = Math.min(startX + endX, DisplayUtils.getScreenWidth() - offsetPx * 20);

        ValueAnimator animator = new ValueAnimator();
        // The delay arrives in seconds and is converted to milliseconds.
        animator.setStartDelay(delaySeconds * 1000);
        animator.setDuration(500L);
        animator.setFloatValues(0f, -scrollDist);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (target != null) {
                    target.setTranslationX(value);
                }
            }
        });
        animator.addListener(listener);
        return animator;
    }
}
