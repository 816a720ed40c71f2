/*
 * Shrinks the host fragment's announcement image as the animation runs, with the same scale on
 * both axes.
 */
package app.live.room;

import android.animation.ValueAnimator;

public class LiveHostScaleAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final LiveHostFragment owner;

    public LiveHostScaleAnimator(LiveHostFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (Float) animation.getAnimatedValue();
        // Scale is 1 - 2v/3. v = 0 gives full size, v = 0.75 gives 0.5, and v = 1 gives one third.
        owner.announceView.setScaleX((1.0f - ((animatedValue * 2.0f) / 3.0f)));
        owner.announceView.setScaleY((1.0f - ((animatedValue * 2.0f) / 3.0f)));
    }
}
