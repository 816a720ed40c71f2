/*
 * Sets the container's autoCollapse flag to true once an animation on it stops, which is the
 * opposite of the state ChildResetListener leaves behind.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.widget4.WidthLimitedLayout;

public class FlagAnimatorListener extends AnimatorListenerAdapter {
        public final WidthLimitedLayout container;

        public FlagAnimatorListener(WidthLimitedLayout container) {
            this.container = container;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // Cancel and end both set the flag, so it ends up true however the animation stops.
            container.autoCollapse = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            this.container.autoCollapse = true;
        }
    }
