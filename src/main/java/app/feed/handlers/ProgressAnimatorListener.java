/*
 * Turns each animator frame into a fraction for the header view's progress bar.
 */
package app.feed.handlers;

import android.animation.ValueAnimator;

import app.ui7.LevelDetailActivity;

/** Moves the level page's progress bar along with its animator (0 .. progressValue of remainingValue). */
public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LevelDetailActivity activity;

    public ProgressAnimatorListener(LevelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // animProgress is stored on every frame; only the bar update below needs a positive
        // remainingValue, which keeps it from dividing by zero.
        activity.animProgress = (Float) animation.getAnimatedValue();
        if (activity.remainingValue > 0) {
            // The fraction is animProgress over remainingValue, capped at 1: remaining 200 and
            // animated 50 give 0.25.
            activity.headerView.setProgress(Math.min(1.0f, activity.animProgress / activity.remainingValue));
        }
    }
}
