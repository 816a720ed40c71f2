/*
 * Animator listener that, when an animation on a WidthLimitedLayout ends or is cancelled, resets
 * the container's first child if that child is a FloatingContentLayout and then clears the
 * container's autoCollapse flag. Both callbacks run the same two steps, so the cleanup happens
 * whichever way the animation stops.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.widget4.FloatingContentLayout;
import app.widget4.WidthLimitedLayout;

public class ChildResetListener extends AnimatorListenerAdapter {
       public final WidthLimitedLayout container;

        public ChildResetListener(WidthLimitedLayout container) {
            this.container = container;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // Only index 0 is examined; a container with no children gives null here, which fails
            // the instanceof test, so reset is skipped but the flag is still cleared.
            View childAt = this.container.getChildAt(0);
            if (childAt instanceof FloatingContentLayout) {
                ((FloatingContentLayout) childAt).reset();
            }
            this.container.autoCollapse = false;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            View childAt = this.container.getChildAt(0);
            if (childAt instanceof FloatingContentLayout) {
                ((FloatingContentLayout) childAt).reset();
            }
            this.container.autoCollapse = false;
        }
    }
