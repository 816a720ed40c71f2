/*
 * Chains one animation into another for a GuideTipController: when the watched animation ends, the
 * controller's hideAnimator is started if it is set.
 */
package app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import app.recommend.GuideTipController;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final GuideTipController host;

    public AnimatorEndListener(GuideTipController controller) {
        this.host = controller;
    }

    /**
     * Android's Animator.cancel reports onAnimationCancel and then onAnimationEnd, so a cancelled
     * animation still starts the hide animator.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Read at end time, not at construction, so a set assigned after this listener was created
        // is still used; null means nothing follows.
        AnimatorSet animatorSet = host.hideAnimator;
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
