/*
 * Gives cancel and repeat empty bodies, so subclasses only have to supply onAnimationStart and
 * onAnimationEnd.
 */
package dialog.listeners;

import android.animation.Animator;

/**
 * Stub class of AnimatorListener.
 */
public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
