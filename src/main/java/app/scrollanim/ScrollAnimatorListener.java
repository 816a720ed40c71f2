/*
 * On every animation frame, moves a progress bar away from a fixed starting offset by the animated
 * amount, then applies the new progress and redraws the bar.
 */
package app.scrollanim;

import android.animation.ValueAnimator;

import app.progress.PetProgressBar;

public class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int axisIndex;
    public final float startOffset;
    public final PetProgressBar view;

    public ScrollAnimatorListener(PetProgressBar bar, float offset, int axis) {
        view = bar;
        startOffset = offset;
        axisIndex = axis;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PetProgressBar bar = view;
        float previous = bar.progress;

        float offset = startOffset;
        // The direction depends on the start's side of the chosen stop: start 80, stop 50 and
        // animated value 10 give 70, and a start at or below the stop adds instead; axisIndex must
        // be a valid index into stops.
        if (offset - bar.stops[axisIndex] > 0) {
            bar.progress = offset - ((Float) animation.getAnimatedValue()).floatValue();
        } else {
            bar.progress = offset + ((Float) animation.getAnimatedValue()).floatValue();
        }

        bar.applyProgress(bar.progress);

        bar.invalidate();
    }
}
