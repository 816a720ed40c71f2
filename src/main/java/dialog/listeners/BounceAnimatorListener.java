/*
 * When the animator it observes ends, it builds a 50 ms integer animator from 1 to 0 on the hint
 * view, stores it in pulseAnimator and drives its updates through a MultiUpdateListener. Start,
 * cancel and repeat do nothing.
 */
package dialog.listeners;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.pet.ui.PetHintView;

import app.gift3.MultiUpdateListener;

public class BounceAnimatorListener implements Animator.AnimatorListener {
    public final PetHintView host;

    public BounceAnimatorListener(PetHintView host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs on end only, and each run replaces the host's previous pulseAnimator reference.
        host.pulseAnimator = ValueAnimator.ofInt(1, 0);
        host.pulseAnimator.setDuration(50L);
        com.android.billingclient.api.c_2.w(host.pulseAnimator);
        host.pulseAnimator.addUpdateListener(new MultiUpdateListener(host, 3));
        host.pulseAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
