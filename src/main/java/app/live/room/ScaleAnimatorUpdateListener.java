/*
 * Shrinks the fragment's animation view equally on both axes as the animator advances.
 */
package app.live.room;

import android.animation.ValueAnimator;

public class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final LiveRoomFragment4 fragment;

        public ScaleAnimatorUpdateListener(LiveRoomFragment4 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = (Float) animation.getAnimatedValue();
            // The scale is 1 - 2f/3: an animated value of 0 gives 1.0, 0.5 gives about 0.667 and 1
            // gives about 0.333. The animated value must be a Float or the cast above throws.
            fragment.animationView.setScaleX(1.0f - ((2.0f * f) / 3.0f));
            fragment.animationView.setScaleY(1.0f - ((2.0f * f) / 3.0f));
        }
    }
