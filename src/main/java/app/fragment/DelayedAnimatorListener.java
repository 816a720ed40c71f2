/*
 * When an animation ends, this restarts one of the owner's two animators after a 500 ms start
 * delay. The owner's loopSecond flag picks which one, so end events drive the owner's animations
 * in a loop.
 */
package app.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.chat.send.ErrorHandler;

public class DelayedAnimatorListener extends AnimatorListenerAdapter {
    public final ErrorHandler owner;

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ErrorHandler host = this.owner;
        // loopSecond is read on every end event, so changing it on the owner switches the next
        // restart. A null animator just ends the cycle.
        if (host.loopSecond) {
            if (host.secondAnimator == null) {
                return;
            }
            host.secondAnimator.setStartDelay(500L);
            this.owner.secondAnimator.start();
        } else {
            if (host.firstAnimator == null) {
                return;
            }
            host.firstAnimator.setStartDelay(500L);
            this.owner.firstAnimator.start();
        }
    }

    public DelayedAnimatorListener(ErrorHandler owner) {
        this.owner = owner;
    }
}
