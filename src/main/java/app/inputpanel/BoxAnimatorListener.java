/*
 * Locks a BonusChestDialog's sliding while an animation runs. When the animation starts it marks a
 * pending action and refreshes the dialog state; when it ends it re-enables sliding and asks the
 * slide layout to lay out again.
 */
package app.inputpanel;

import android.animation.Animator;

import app.bonuschest.BonusChestDialog;

public class BoxAnimatorListener implements Animator.AnimatorListener {
    public final BonusChestDialog box;

    public BoxAnimatorListener(BonusChestDialog box) {
        this.box = box;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // pendingAction and canSlide are set before refreshState so the refresh sees the new
        // values.
        box.pendingAction = 1;
        box.canSlide = false;
        box.refreshState();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        box.canSlide = true;
        box.slideLayout.requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
